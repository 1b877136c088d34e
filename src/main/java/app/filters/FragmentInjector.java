/*
 * Single-method hook that HiltFragment calls at attach time to inject a FiltersFragment.
 */
package app.filters;

public interface FragmentInjector {
    void inject(FiltersFragment fragment);
}
