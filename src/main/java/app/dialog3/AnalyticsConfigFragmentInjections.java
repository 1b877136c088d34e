/*
 * Static setters that assign Analytics and a FilenameValidator directly to fields of a
 * RenameDialogFragment. Each call overwrites the field's previous value.
 */
package app.dialog3;

import com.zenrolio.pdfscanner.core.analytics.Analytics;

import app.documents.FilenameValidator;

import javax.inject.Provider;

public final class AnalyticsConfigFragmentInjections {
    public AnalyticsConfigFragmentInjections(Provider<FilenameValidator> configStoreProvider,
            Provider<Analytics> analyticsProvider) {
    }

    /**
     * Overwrites the dialog's analytics field with the given instance. Passing null stores null.
     */
    public static void injectAnalytics(RenameDialogFragment dialogFragment,
            Analytics analytics) {
        dialogFragment.analytics = analytics;
    }

    /**
     * Stores the validator. A later call replaces the earlier validator.
     */
    public static void injectSettings(RenameDialogFragment dialogFragment,
            FilenameValidator fileNameValidator) {
        dialogFragment.filenameValidator = fileNameValidator;
    }
}
