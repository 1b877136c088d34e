/*
 * Declares float motion math driven only by a start value and start velocity, with no target:
 * velocity, duration, and value or velocity at a play time.
 */
package animation.spec;

public interface FloatVectorConverter {
    float computeVelocity(float initialValue, float initialVelocity);

    long toNanos(float initialVelocity);

    float valueFromNanos(float initialValue, float initialVelocity, long playTimeNanos);

    float velocityFromNanos(long playTimeNanos, float initialVelocity);
}
