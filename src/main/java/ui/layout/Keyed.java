package ui.layout;

public interface Keyed {
    Key getKey();

    /**
     * Marker only: Key declares no methods, so any type can serve as a key.
     */
    interface Key {} // marker interface
}
