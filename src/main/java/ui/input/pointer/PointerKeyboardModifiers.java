/*
 * Wraps a packed int as a value object: equality and hash use only packedValue, and toString
 * prints it, for example PointerKeyboardModifiers(packedValue=3).
 */
package ui.input.pointer;

public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PointerKeyboardModifiers) {
            int otherValue = ((PointerKeyboardModifiers) obj).packedValue;
            if (this.packedValue == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return "PointerKeyboardModifiers(packedValue=" + this.packedValue + ")";
    }
}
