/*
 * A static helper that overwrites a RationaleDialogFragment's analytics field with the given
 * Analytics instance.
 */
package app.dialog3;

import com.zenrolio.pdfscanner.core.analytics.Analytics;

import javax.inject.Provider;

public final class AnalyticsFragmentInjections {
    public AnalyticsFragmentInjections(Provider<Analytics> analyticsProvider) {
    }

    public static void injectAnalytics(RationaleDialogFragment dialogFragment, Analytics analytics) {
        dialogFragment.analytics = analytics;
    }
}
