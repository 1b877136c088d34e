/*
 * The injection entry point that AnalyticsFragmentBase casts its component to.
 */
package app.dialog3;

public interface AnalyticsFragmentInjector {
    void injectMembers(RationaleDialogFragment dialogFragment);
}
