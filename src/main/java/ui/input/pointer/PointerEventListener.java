/*
 * Callback interface that receives one PointerInputConstants value per event.
 */
package ui.input.pointer;

public interface PointerEventListener {
    void onPointerEvent(PointerInputConstants event);
}
