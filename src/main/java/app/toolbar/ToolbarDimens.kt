package app.toolbar

import androidx.compose.ui.unit.dp

/** Height of the screens' toolbars. */
internal val ToolbarHeight = 56.dp

/** Width of a toolbar icon button. */
internal val ToolbarButtonWidth = 48.dp
