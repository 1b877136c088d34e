/*
 * Helpers for two floats packed into one long: checking that both are finite, comparing against
 * the UNSPECIFIED value, and packing x and y.
 */
package geometry2;

public final class PackedFloats {
    public static final boolean isFinite(long packed) {
        float x = PackedFloatPair.getX(packed);
        // NaN or infinity in either coordinate makes the pair not finite, and x is checked first.
        if (Float.isInfinite(x) || Float.isNaN(x)) {
            return false;
        }
        float y = PackedFloatPair.getY(packed);
        return (Float.isInfinite(y) || Float.isNaN(y)) ? false : true;
    }

    public static final boolean isSpecified(long packed) {
        PackedFloatPair.Companion.getClass();
        return packed != PackedFloatPair.UNSPECIFIED;
    }

    // x goes into the high 32 bits, y into the low 32 bits.
    public static final long pack(float x, float y) {
        // The mask keeps only y's 32 bits. floatToIntBits(-1f) is a negative int, and without the
        // mask its sign extension would set every high bit and overwrite x.
        long floatToIntBits = (((long) Float.floatToIntBits(x)) << 32) | (Float.floatToIntBits(y) & 4294967295L);
        PackedFloatPair.Companion.getClass();
        return floatToIntBits;
    }
}
