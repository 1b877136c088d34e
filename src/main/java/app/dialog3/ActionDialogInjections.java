/*
 * A static helper that assigns an Analytics instance directly to an ActionDialog's analytics
 * field, replacing any earlier value.
 */
package app.dialog3;

import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog;
import com.zenrolio.pdfscanner.core.analytics.Analytics;

import javax.inject.Provider;

public final class ActionDialogInjections {
    public ActionDialogInjections(Provider<Analytics> analyticsProvider) {
    }

    public static void injectAnalytics(ActionDialog actionDialog, Analytics analytics) {
        actionDialog.analytics = analytics;
    }
}
