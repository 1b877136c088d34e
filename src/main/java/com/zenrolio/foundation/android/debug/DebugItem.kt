/*
 * Two kinds of debug menu entry: a switch tied to a preference key, and a clickable text row.
 * Either listener may be null.
 */
package com.zenrolio.foundation.android.debug

public sealed interface DebugItem {
    public data class Switch(
        val title: String,
        val summary: String? = null,
        val key: String,
        val changeListener: DebugMenu.ChangeListener?,
    ) : DebugItem

    public data class Text(
        val title: String,
        val summary: String? = null,
        val clickListener: DebugMenu.ClickListener?,
    ) : DebugItem
}
