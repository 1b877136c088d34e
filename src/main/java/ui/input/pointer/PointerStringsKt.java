/*
 * Concatenates a long with text. concatWithLong("id=", 7) gives "id=7", and
 * concatWithLongBetween(7, "(", ")") gives "(7)": the number comes first in the arguments but sits
 * between prefix and suffix.
 */
package ui.input.pointer;

public final class PointerStringsKt {
    public static String concatWithLong(String prefix, long otherValue) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        stringBuilder.append(otherValue);
        return stringBuilder.toString();
    }

    public static String concatWithLongBetween(long otherValue, String prefix, String suffix) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        stringBuilder.append(otherValue);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }
}
