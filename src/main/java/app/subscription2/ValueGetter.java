/*
 * A function that returns the target animator's elevation, read fresh on each invoke call.
 */
package app.subscription2;

public final class ValueGetter implements Ub.a_2 {

    public final ElevationAnimator target;

    public ValueGetter(ElevationAnimator target) {
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return target.elevation;
    }
}
