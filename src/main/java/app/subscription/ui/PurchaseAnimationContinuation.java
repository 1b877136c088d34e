/*
 * Holds the locals of PricesComponent.startPurchaseButtonAnimation$runAnimation across a
 * suspension: the component, two views, an iterator, the value it resumes with, and a label.
 * Resuming re-enters that function with this object as its only non-null argument.
 */
package app.subscription.ui;

import android.view.View;

import java.util.Iterator;

// State of the suspended purchase button animation.
@Mb.e_2(c = "com.zenrolio.foundation.android.userinteraction.subscription.component.PricesComponent", f = "PricesComponent.kt", l = {212}, m = "startPurchaseButtonAnimation$runAnimation")
public final class PurchaseAnimationContinuation extends Mb.c_2 {
    public PricesComponent component;
    public View firstView;
    public View secondView;
    public Iterator iterator;
    public Object result;
    public int label;

    public PurchaseAnimationContinuation(Kb.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets the function tell a resumption apart from a fresh
        // call, so it reuses this object.
        this.label |= Integer.MIN_VALUE;
        return PricesComponent.startPurchaseButtonAnimation$runAnimation(null, null, null, null, this);
    }
}
