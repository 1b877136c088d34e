/*
 * timeNanos reads the configured timing unit and then always returns zero nanoseconds.
 */
package animation.spec;

public final class TimeSource {
    public static long timeNanos() {
        TimingConstants.unit.getClass();
        TimingConstants.TimingUnit timingUnit = TimingConstants.unit;
        return 0L;
    }
}
