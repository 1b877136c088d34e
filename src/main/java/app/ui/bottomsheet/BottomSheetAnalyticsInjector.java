/*
 * Member injector that assigns an Analytics instance to the analytics field of
 * SingleChoiceBottomSheet.
 */
package app.ui.bottomsheet;

import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet;
import com.zenrolio.pdfscanner.core.analytics.Analytics;

import javax.inject.Provider;

public final class BottomSheetAnalyticsInjector {

    /**
     * The provider is not stored; injection goes through the static method.
     */
    public BottomSheetAnalyticsInjector(Provider<Analytics> provider) {
    }

    public static void injectAnalytics(SingleChoiceBottomSheet singleChoiceBottomSheet, Analytics analytics) {
        singleChoiceBottomSheet.analytics = analytics;
    }
}
