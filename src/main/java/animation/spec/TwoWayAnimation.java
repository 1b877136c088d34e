/*
 * Describes one animation of T values: a converter, a target, a duration, and the value and
 * velocity sampled at a play time in nanoseconds.
 */
package animation.spec;

import androidx.compose.animation.core.AnimationVector;

public interface TwoWayAnimation<T, V extends AnimationVector> {
    long durationNanos();

    ConverterPair<T, V> getConverter();

    T getTargetValue();

    V getVelocityVectorFromNanos(long playTimeNanos);

    T getValueFromNanos(long playTimeNanos);

    /**
     * A play time exactly equal to the duration already counts as finished.
     */
    default boolean isFinishedAt(long playTimeNanos) {
        return playTimeNanos >= durationNanos();
    }

    boolean isInfinite();
}
