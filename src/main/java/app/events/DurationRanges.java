/*
 * Sorts a duration in milliseconds into labelled buckets. Each of the three enums defines
 * half-open ranges from min inclusive to max exclusive. The ranges sit end to end from
 * Long.MIN_VALUE to Long.MAX_VALUE with no gaps or overlaps. getRangeLabel takes an enum class,
 * walks its constants and returns the label of the range that holds the value.
 */
package app.events;

public class DurationRanges {

    /**
     * A bucket whose min is inclusive and whose max is exclusive, as getRangeLabel tests them,
     * plus the text reported for it.
     */
    public interface DurationRange {
        long getMaxMillis();

        long getMinMillis();

        String getLabel();
    }

    /**
     * For example, 1500 with ShortDurationRange fails the first two ranges and matches 1000 to
     * 2000, which gives 1-2s. A value of exactly 500 gives 500-1000ms, because the lower bound
     * counts. The empty string comes back only when no range matches, and for these enums that
     * happens only at Long.MAX_VALUE, since every upper bound is exclusive.
     */
    public static <E extends Enum<E> & DurationRange> String getRangeLabel(long j, Class<E> cls) {
        // The constants come in declaration order, and because the ranges don't overlap, at most
        // one can match.
        for (DurationRange durationRange : (DurationRange[]) cls.getEnumConstants()) {
            if (j >= durationRange.getMinMillis() && j < durationRange.getMaxMillis()) {
                return durationRange.getLabel();
            }
        }
        return "";
    }

    /**
     * Half-second steps below 1 s, one-second steps to 6 s, then wider steps to 50 s; for example,
     * 7200 ms maps to 6-8s.
     */
    public enum ShortDurationRange implements DurationRange {
        /**
         * Its minimum is Long.MIN_VALUE, so zero and negative durations also get the <500ms label.
         */
        RANGE_BELOW_500_MS(Long.MIN_VALUE, 500, "<500ms"),
        RANGE_500_TO_1000MS(500, 1000, "500-1000ms"),
        RANGE_1_TO_2S(1000, 2000, "1-2s"),
        RANGE_2_TO_3S(2000, 3000, "2-3s"),
        RANGE_3_TO_4S(3000, 4000, "3-4s"),
        RANGE_4_TO_5S(4000, 5000, "4-5s"),
        RANGE_5_TO_6S(5000, 6000, "5-6s"),
        RANGE_6_TO_8S(6000, 8000, "6-8s"),
        RANGE_8_TO_10S(8000, 10000, "8-10s"),
        RANGE_10_TO_20S(10000, 20000, "10-20s"),
        RANGE_20_TO_30S(20000, 30000, "20-30s"),
        RANGE_30_TO_50S(30000, 50000, "30-50s"),
        RANGE_ABOVE_50S(50000, Long.MAX_VALUE, ">50s");

        public final long maxMillis;
        public final long minMillis;
        public final String label;

        ShortDurationRange(long minMillis, long maxMillis, String label) {
            this.minMillis = minMillis;
            this.maxMillis = maxMillis;
            this.label = label;
        }

        @Override
        public long getMaxMillis() {
            return this.maxMillis;
        }

        @Override
        public long getMinMillis() {
            return this.minMillis;
        }

        @Override
        public String getLabel() {
            return this.label;
        }
    }

    /**
     * Finer buckets of 100 to 200 ms below 500 ms, then 500 ms steps to 5 s, then one-second steps
     * to 10 s; for example, 2300 ms maps to 2000-2500ms.
     */
    public enum FastDurationRange implements DurationRange {
        /**
         * Labelled 0-100ms, but negative values land here too, since the minimum is
         * Long.MIN_VALUE.
         */
        RANGE_BELOW_100_MS(Long.MIN_VALUE, 100, "0-100ms"),
        RANGE_100_TO_300MS(100, 300, "100-300ms"),
        RANGE_300_TO_500MS(300, 500, "300-500ms"),
        RANGE_500_TO_1000MS(500, 1000, "500-1000ms"),
        RANGE_1000MS_TO_1500MS(1000, 1500, "1000-1500ms"),
        RANGE_1500MS_TO_2000MS(1500, 2000, "1500-2000ms"),
        RANGE_2000MS_TO_2500MS(2000, 2500, "2000-2500ms"),
        RANGE_2500MS_TO_3000MS(2500, 3000, "2500-3000ms"),
        RANGE_3000MS_TO_3500MS(3000, 3500, "3000-3500ms"),
        RANGE_3500MS_TO_4000MS(3500, 4000, "3500-4000ms"),
        RANGE_4000MS_TO_4500MS(4000, 4500, "4000-4500ms"),
        RANGE_4500MS_TO_5000MS(4500, 5000, "4500-5000ms"),
        RANGE_5_TO_6S(5000, 6000, "5-6s"),
        RANGE_6_TO_7S(6000, 7000, "6-7s"),
        RANGE_7_TO_8S(7000, 8000, "7-8s"),
        RANGE_8_TO_9S(8000, 9000, "8-9s"),
        RANGE_9_TO_10S(9000, 10000, "9-10s"),
        RANGE_10_TO_20S(10000, 20000, "10-20s"),
        RANGE_20_TO_30S(20000, 30000, "20-30s"),
        RANGE_30_TO_50S(30000, 50000, "30-50s"),
        RANGE_ABOVE_50S(50000, Long.MAX_VALUE, ">50s");

        public final long maxMillis;
        public final long minMillis;
        public final String label;

        FastDurationRange(long minMillis, long maxMillis, String label) {
            this.minMillis = minMillis;
            this.maxMillis = maxMillis;
            this.label = label;
        }

        @Override
        public long getMaxMillis() {
            return this.maxMillis;
        }

        @Override
        public long getMinMillis() {
            return this.minMillis;
        }

        @Override
        public String getLabel() {
            return this.label;
        }
    }

    /**
     * Thirty-second steps from 30 s to 240 s; for example, 95000 ms maps to 90-120s, and anything
     * from 240000 up maps to >240s.
     */
    public enum SlowDurationRange implements DurationRange {
        RANGE_BELOW_30S(Long.MIN_VALUE, 30000, "<30s"),
        RANGE_30_TO_60S(30000, 60000, "30-60s"),
        RANGE_60_TO_90S(60000, 90000, "60-90s"),
        RANGE_90_TO_120S(90000, 120000, "90-120s"),
        RANGE_120_TO_150S(120000, 150000, "120-150s"),
        RANGE_150_TO_180S(150000, 180000, "150-180s"),
        RANGE_180_TO_210S(180000, 210000, "180-210s"),
        RANGE_210_TO_240S(210000, 240000, "210-240s"),
        RANGE_ABOVE_240S(240000, Long.MAX_VALUE, ">240s");

        public final long maxMillis;
        public final long minMillis;
        public final String label;

        SlowDurationRange(long minMillis, long maxMillis, String label) {
            this.minMillis = minMillis;
            this.maxMillis = maxMillis;
            this.label = label;
        }

        @Override
        public long getMaxMillis() {
            return this.maxMillis;
        }

        @Override
        public long getMinMillis() {
            return this.minMillis;
        }

        @Override
        public String getLabel() {
            return this.label;
        }
    }
}
