/*
 * Creates four PointerIcon constants once, at class initialization, each from its own integer
 * code; PointerInputConstants reads them from here.
 */
package ui.input.pointer;

public final class PointerIcons {
    public static final PointerIcon HAND;
    public static final PointerIcon CROSSHAIR;
    public static final PointerIcon STANDARD;
    public static final PointerIcon TEXT;

    static {
        STANDARD = new PointerIcon(1000);
        TEXT = new PointerIcon(1007);
        CROSSHAIR = new PointerIcon(1008);
        HAND = new PointerIcon(1002);
    }
}
