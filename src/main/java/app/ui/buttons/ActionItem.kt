/*
 * Closed set of button kinds, each a label plus a click callback.
 */
package app.ui.buttons

sealed interface ActionItem {
    data class Button(
        val text: String,
        val onClick: () -> Unit
    ) : ActionItem

    data class ColorfulButton(
        val text: String,
        val onClick: () -> Unit
    ) : ActionItem
}
