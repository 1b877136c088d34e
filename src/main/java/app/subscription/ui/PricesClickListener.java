package app.subscription.ui;

import android.view.View;

import app.ui.DeferredAction;

public final class PricesClickListener implements View.OnClickListener {
    public final PricesComponent owner;

    public PricesClickListener(PricesComponent owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Read on every click, so a later change to imageLoader applies; null makes the click a
        // no-op.
        DeferredAction action = owner.imageLoader;
        if (action != null) {
            action.invoke();
        }
    }
}
