package app.keyboard.resize

import android.view.ViewGroup

/**
 * Represents 3 levels of the activity view hierarchy.
 */
internal data class ActivityViewHolder(
    val nonResizableLayout: ViewGroup,
    val resizableLayout: ViewGroup,
    val contentView: ViewGroup,
) {
    /**
     * Empty, so extension functions can be attached to the companion.
     */
    companion object
}
