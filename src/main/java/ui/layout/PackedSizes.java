package ui.layout;

/**
 * Packs two floats into a single long: the first one's bits in the high 32 bits,
 * the second one's bits in the low 32 bits.
 */
public final class PackedSizes {

    public static final long packSize(final float w, final float h) {
        final long high = Float.floatToIntBits(w);
        // The mask stops h's sign bits from overwriting the high half. Example: w=1.0f, h=2.0f
        // packs to 0x3F800000_40000000.
        final long n = Float.floatToIntBits(h) & 0xFFFFFFFFL | high << 32;
        return n;
    }

    /**
     * Scales a packed width/height by a packed scale factor (scales stored as packed f32,f32).
     */
    public static final long scaleSize(final long size, final long scale) {
        final float width = geometry.PackedSize.width(size);
        // An unspecified scale cannot be split into factors, so reject it before use.
        if (scale == ScaleFactor.UNSPECIFIED) {
            throw new IllegalStateException("ScaleFactor is unspecified");
        }
        // High 32 bits of scale hold the x factor; the low 32 bits hold the y factor.
        final float n = Float.intBitsToFloat((int)(scale >> 32L)) * width;
        final float height = geometry.PackedSize.height(size);
        if (scale == ScaleFactor.UNSPECIFIED) {
            throw new IllegalStateException("ScaleFactor is unspecified");
        }
        return geometry2.PackedOffsets.pack(n, Float.intBitsToFloat((int)(scale & 0xFFFFFFFFL)) * height);
    }
}
