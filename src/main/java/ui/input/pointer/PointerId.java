/*
 * Wraps a long pointer id as a value object: two PointerIds are equal exactly when their longs
 * match, and the hash comes from Long.hashCode.
 */
package ui.input.pointer;

public final class PointerId {
    public final long value;

    public PointerId(long value) {
        this.value = value;
    }

    /**
     * boxImpl and unboxImpl convert between the raw long and the wrapper; equalsImpl0 compares raw
     * longs without creating any objects.
     */
    public static final PointerId boxImpl(long value) {
        return new PointerId(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PointerId) {
            long otherValue = ((PointerId) obj).value;
            if (this.value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return PointerId.toStringImpl(this.value);
    }

    public static final boolean equalsImpl0(long value, long other) {
        return value == other;
    }

    /**
     * For value 5 this returns PointerId(value=5).
     */
    public static String toStringImpl(long value) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PointerId(value=");
        stringBuilder.append(value);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public final long unboxImpl() {
        return this.value;
    }
}
