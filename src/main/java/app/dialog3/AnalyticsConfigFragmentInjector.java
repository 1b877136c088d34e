/*
 * The injection entry point that AnalyticsConfigFragmentBase casts its component to.
 */
package app.dialog3;

public interface AnalyticsConfigFragmentInjector {
    void injectMembers(RenameDialogFragment dialogFragment);
}
