/*
 * Builds a new PlanButton state animation on each invoke, pairing the stored context with a frame
 * callback aimed at the owning button.
 */
package app.subscription3;

import android.content.Context;

import functions.Callback2;

public final class StateAnimationFactory implements Callback2 {
    public final Context context;
    public final PlanButton owner;

    public StateAnimationFactory(Context context, PlanButton planButton) {
        this.context = context;
        this.owner = planButton;
    }

    @Override // functions.Callback2
    public final Object invoke() {
        int i = PlanButton.defaultFrame;
        PlanButton planButton = this.owner;
        // Points at the owner's onAnimationFrame method, which takes StateValues, so each frame
        // the animation computes is handed back to the button.
        PlanButtonFrameCallback frameCallback = new PlanButtonFrameCallback(1, planButton, PlanButton.class, "onAnimationFrame", "onAnimationFrame(Lcom/zenrolio/foundation/android/userinteraction/subscription/view/plans/PlanButton$StateAnimation$StateValues;)V", 0);
        Context context = this.context;
        return new PlanButton.StateAnimation(context, frameCallback);
    }
}
