/*
 * Callback through which the generated component injects dependencies into a ListFragment.
 */
package app.list;

public interface FragmentInjector {
    void injectFragment(ListFragment listFragment);
}
