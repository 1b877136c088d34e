/*
 * Runnable bound to a view model. It resolves a string by numeric id with no format arguments and
 * routes it as a MessageEffect.
 */
package app.list;

import app.platform.StringProvider;
import app.platform.StringResolver;

public final class ShowMessageRunnable implements Runnable {
    public final ListViewModel f$0;

    public ShowMessageRunnable(ListViewModel listViewModel) {
        this.f$0 = listViewModel;
    }

    @Override
    public final void run() {
        ListViewModel listViewModel = this.f$0;
        StringProvider stringProvider = listViewModel.getStringResolver();
        // The cast requires the view model's string provider to be a StringResolver.
        String message = ((StringResolver) stringProvider).getString(2131952146, new Object[0]);
        listViewModel.sendRoute(new ScreenEffect.MessageEffect(message));
    }
}
