/*
 * Injects an EditFragment's dependencies; EditFragmentBase calls it once on attach.
 */
package app.edit;

public interface FragmentInjector {
    void inject(EditFragment editFragment);
}
