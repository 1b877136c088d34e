/*
 * Padding a view had before insets were applied; left and right hold start and end values.
 */
package ui.insets

data class InitialPadding(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
