package app.dialog3;

import com.zenrolio.pdfscanner.core.analytics.Analytics;

import provider.Provider2;

public final class AnalyticsFragmentInjections {
    public AnalyticsFragmentInjections(Provider2<Analytics> analyticsProvider) {
    }

    /**
     * Plain field write, so any value set earlier is replaced.
     */
    public static void injectAnalytics(RationaleDialogFragment dialogFragment, Analytics analytics) {
        dialogFragment.analytics = analytics;
    }
}
