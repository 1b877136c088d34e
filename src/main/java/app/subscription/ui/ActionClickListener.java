/*
 * Forwards a view click to the action held by its SubscriptionOwner.
 */
package app.subscription.ui;

import android.view.View;

import app.subscription.ConfigFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final SubscriptionOwner owner;

    public ActionClickListener(SubscriptionOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The action is read on each click, not at construction, so an action assigned later is
        // used; a null action leaves the click with no effect.
        ConfigFragment action = owner.action;
        if (action != null) {
            action.invoke();
        }
    }
}
