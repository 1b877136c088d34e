/*
 * Holds a start pair and an end pair of floats, with the scale fixed at 1.0 by the constructor.
 * The shared DEFAULT uses (0, 0) as the start and (1, 1) as the end; the Builder supplies only the
 * (0, 0) start pair.
 */
package app.callbacks;

import android.util.Pair;

public final class ScaleRange {
    public static final ScaleRange DEFAULT;
    public final Pair<Float, Float> endRange;
    public final float scale;
    public final Pair<Float, Float> startRange;

    static {
        Builder builder = new Builder();
        Float zero = Float.valueOf(0.0f);
        builder.range = new Pair<>(zero, zero);
        Float one = Float.valueOf(1.0f);
        DEFAULT = new ScaleRange(builder.range, new Pair<>(one, one));
    }

    public ScaleRange(Pair startRange, Pair endRange) {
        this.scale = 1.0f;
        this.startRange = startRange;
        this.endRange = endRange;
    }

    public static final class Builder {
        public Pair<Float, Float> range;

        public Builder() {
            Float one = Float.valueOf(1.0f);
            Float zero = Float.valueOf(0.0f);
            this.range = new Pair<>(zero, zero);
            new Pair<>(one, one);
        }
    }
}
