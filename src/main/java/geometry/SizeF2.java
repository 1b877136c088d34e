/*
 * An immutable pair of float width and height with value equality, a hash built from both values'
 * bit patterns, and a WIDTHxHEIGHT string form.
 */
package geometry;

public class SizeF2 {
    public final float width;
    public final float height;

    public SizeF2(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == null) {
            return false;
        }

        if (this == other) {
            return true;
        }

        if (other instanceof SizeF2) {
            final SizeF2 size = (SizeF2)other;
            return width == size.width &&
                    height == size.height;
        }

        return false;
    }


    @Override
    public final int hashCode() {
        // XOR of the raw bits makes a size and its transpose, such as 2x3 and 3x2, hash alike.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }


    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // Floats append with a decimal point, so width 2 and height 3 give 2.0x3.0.
        builder.append(width);
        builder.append("x");
        builder.append(height);
        return builder.toString();
    }
}
