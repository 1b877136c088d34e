/*
 * Vector-level animation math: the difference of two vectors, the value and velocity at a play
 * time, the duration between two vectors, and a duration scale factor.
 */
package animation.spec;

import androidx.compose.animation.core.AnimationVector;

public interface VectorOps<V extends AnimationVector> {
    V subtract(V initial, V target);

    V valueFromNanos(long playTimeNanos, V initialValue, V initialVelocity);

    V velocityFromNanos(long playTimeNanos, V initialValue, V initialVelocity);

    float getDurationScale();

    long durationNanos(V initialValue, V targetValue);
}
