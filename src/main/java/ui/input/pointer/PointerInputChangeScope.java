/*
 * Extends c0_2 with one callback, onPointerSettled.
 */
package ui.input.pointer;

import W0.c0_2;

public interface PointerInputChangeScope extends c0_2 {
    void onPointerSettled();
}
