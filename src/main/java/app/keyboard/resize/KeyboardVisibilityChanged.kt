/*
 * Carries keyboard visibility with the resizable layout's height after and before the change.
 */
package app.keyboard.resize

internal data class KeyboardVisibilityChanged(
    val visible: Boolean, val contentHeight: Int, val contentHeightBeforeResize: Int
)
