package geometry2;

public final class PackedOffsets {
    // x goes into the high 32 bits, y into the low 32 bits.
    public static final long pack(float x, float y) {
        // Same bit layout as PackedFloats.pack. The mask keeps a negative y from overwriting x.
        long floatToIntBits = (Float.floatToIntBits(y) & 4294967295L) | (((long) Float.floatToIntBits(x)) << 32);
        PackedPoint.Companion.getClass();
        return floatToIntBits;
    }
}
