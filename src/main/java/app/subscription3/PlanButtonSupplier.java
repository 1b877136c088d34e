/*
 * Defers one of two calls until invoke runs, chosen by kind: kind 0 asks the held
 * PlanButtonVertical for its price view, and any other kind passes the held object, as a Context,
 * to the Firebase sessions main module companion's a method.
 */
package app.subscription3;

import android.content.Context;

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical;
import com.google.firebase.sessions.FirebaseSessionsComponent;

import functions.Callback2;

public final class PlanButtonSupplier implements Callback2 {
    public final int kind;
    public final Object value;

    public PlanButtonSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // functions.Callback2
    public final Object invoke() {
        // The held value must have the type its kind expects, or the cast throws
        // ClassCastException.
        if (this.kind != 0) {
            return FirebaseSessionsComponent.MainModule.Companion.a((Context) this.value);
        }
        return PlanButtonVertical.findPriceView((PlanButtonVertical) this.value);
    }
}
