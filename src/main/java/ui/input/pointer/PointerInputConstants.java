/*
 * Exposes, through Companion, a holder whose STANDARD field is the same PointerIcon object as
 * PointerIcons.STANDARD.
 */
package ui.input.pointer;

public interface PointerInputConstants {
    PointerIconHolder Companion = PointerIconHolder.INSTANCE;

    final class PointerIconHolder {
        public static final PointerIconHolder INSTANCE = new PointerIconHolder();
        public static final PointerIcon STANDARD = PointerIcons.STANDARD;

        static {
            PointerIcon text = PointerIcons.TEXT;
            PointerIcon crosshair = PointerIcons.CROSSHAIR;
            PointerIcon hand = PointerIcons.HAND;
        }
    }
}
