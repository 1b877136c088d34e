package app.dialog3;

import com.zenrolio.pdfscanner.core.analytics.Analytics;

import app.documents.FilenameValidator;
import app.verifier.ConfigStore;

import provider.Provider2;

public final class AnalyticsConfigFragmentInjections {
    public AnalyticsConfigFragmentInjections(Provider2<ConfigStore> configStoreProvider,
            Provider2<Analytics> analyticsProvider) {
    }

    /**
     * Direct field write that replaces any analytics set earlier.
     */
    public static void injectAnalytics(RenameDialogFragment dialogFragment,
            Analytics analytics) {
        dialogFragment.analytics = analytics;
    }

    /**
     * Stores the validator in filterState. A later call replaces the earlier validator.
     */
    public static void injectSettings(RenameDialogFragment dialogFragment,
            FilenameValidator fileNameValidator) {
        dialogFragment.filterState = fileNameValidator;
    }
}
