/*
 * Float-only animation spec: duration, value and velocity all come from the same start value,
 * target and start velocity, with play time in nanoseconds.
 */
package animation.spec;

public interface FloatAnimationSpec extends SpecProvider<Float> {
    long durationNanos(float initialValue, float targetValue, float initialVelocity);

    float valueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float velocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    @Override // animation.spec.SpecProvider
    default <V extends AnimationVector> AnimationSpec<V> createSpec(ConverterPair<Float, V> converter) {
        return new VectorizedFloatSpec<>(this);
    }

    /**
     * Samples the value at a play time equal to the full duration, which gives the value where the
     * animation ends.
     */
    default float value(float initialValue, float targetValue, float initialVelocity) {
        return valueFromNanos(durationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }
}
