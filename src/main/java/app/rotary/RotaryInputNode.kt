/*
 * Compose modifier node that forwards rotary scroll events to optional callbacks; the callbacks
 * are vars, so they can be swapped in place.
 */
package app.rotary

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.rotary.RotaryInputModifierNode
import androidx.compose.ui.input.rotary.RotaryScrollEvent

internal class RotaryInputNode(
    var onEvent: ((RotaryScrollEvent) -> Boolean)?,
    var onPreEvent: ((RotaryScrollEvent) -> Boolean)?,
) : Modifier.Node(), RotaryInputModifierNode {

    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        // A missing callback returns false, which leaves the event unconsumed.
        return onEvent?.invoke(event) ?: false
    }

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return onPreEvent?.invoke(event) ?: false
    }
}
