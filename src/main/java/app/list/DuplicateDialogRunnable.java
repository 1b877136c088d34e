/*
 * Runnable bound to a view model. It resolves a message string, routes it as a MessageEffect, and
 * then logs a DuplicatingDialogShow analytics event with no parameters.
 */
package app.list;

import app.platform.StringResolver;
import com.zenrolio.pdfscanner.core.analytics.Analytics;

public final class DuplicateDialogRunnable implements Runnable {
    public final ListViewModel f$0;

    public DuplicateDialogRunnable(ListViewModel listViewModel) {
        this.f$0 = listViewModel;
    }

    @Override
    public final void run() {
        ListViewModel listViewModel = this.f$0;
        String message = ((StringResolver) listViewModel.getStringResolver()).getString(2131951852, new Object[0]);
        listViewModel.sendRoute(new ScreenEffect.MessageEffect(message));
        listViewModel.getAnalytics().trackEvent("DuplicatingDialogShow", p -> kotlin.Unit.INSTANCE);
    }
}
