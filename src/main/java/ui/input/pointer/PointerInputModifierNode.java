package ui.input.pointer;

import androidx.compose.ui.Modifier;

/**
 * Modifier element that exposes the node handling its pointer input.
 */
public interface PointerInputModifierNode extends Modifier.Element {
    PointerInputNode getPointerInputNode();
}
