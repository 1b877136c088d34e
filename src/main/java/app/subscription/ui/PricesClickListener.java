/*
 * Routes a view click to the callback returned by PricesComponent.getImageLoader.
 */
package app.subscription.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PricesClickListener implements View.OnClickListener {
    public final PricesComponent owner;

    public PricesClickListener(PricesComponent owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The callback is fetched anew on each click, so replacing it takes effect at once; when
        // it is null the click is ignored.
        Function0<kotlin.Unit> action = owner.getImageLoader();
        if (action != null) {
            action.invoke();
        }
    }
}
