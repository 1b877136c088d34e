/*
 * A listener that runs the owner's onAnimationFinished callback, if one is set, on each call to a.
 */
package app.subscription2;

import Fb.A_2;

public final class StateListener implements o2.b_2.q_2 {

    public final ElevationAnimator owner;

    public StateListener(ElevationAnimator elevationAnimator) {
        this.owner = elevationAnimator;
    }

    @Override
    public final void a(o2.b_2 animation, boolean flag) {
        // Read at call time, so a callback set or cleared later takes effect, and null means
        // nothing runs.
        Ub.a_2<A_2> callback2 = this.owner.onAnimationFinished;
        if (callback2 != null) {
            callback2.invoke();
        }
    }
}
