/*
 * Turns each progress update of a dynamic animation into one frame of button state: alpha, fill
 * color, scale and stroke color are blended between the start and end values kept on the
 * StateAnimation, written into its values object, and that object is passed to the callback.
 */
package app.subscription3;

import app.camera.DimensionUtils;
import convert.FloatToIntConverter;
import functions.Function1;
import motion.DynamicAnimation;

public final class StateAnimationListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final Function1 callback;
    public final PlanButton.StateAnimation state;

    public StateAnimationListener(PlanButton.StateAnimation stateAnimation, Function1 function1) {
        this.state = stateAnimation;
        this.callback = function1;
    }

    @Override // motion.DynamicAnimation.OnAnimationUpdateListener
    public final void onProgress(float f) {
        PlanButton.StateAnimation stateAnimation = this.state;
        // All four fields are set before the callback runs, so it sees one frame's values
        // together, and the same values object is rewritten on every update.
        stateAnimation.values.alpha = DimensionUtils.interpolate(stateAnimation.alphaStart, stateAnimation.alphaEnd, f, stateAnimation.alphaEnd);
        // Colors go through a separate helper that takes the fraction first and returns a boxed
        // Integer, which is unboxed here.
        stateAnimation.values.color = FloatToIntConverter.interpolate(f, stateAnimation.startColor, stateAnimation.endColor).intValue();
        PlanButton.StateAnimation stateAnimation2 = this.state;
        stateAnimation2.values.scale = DimensionUtils.interpolate(stateAnimation2.scaleStart, stateAnimation2.scaleEnd, f, stateAnimation2.scaleEnd);
        this.state.values.strokeColor = FloatToIntConverter.interpolate(f, this.state.strokeStart, this.state.strokeEnd).intValue();
        this.callback.invoke(this.state.values);
    }
}
