/*
 * Holds two composable lambdas, created once with the object: a title preview and the default
 * action buttons.
 */
package app.ui.search

import androidx.compose.runtime.Composable

object ToolbarSingletons {

    val toolbarPreview =
        @Composable
        {
            ToolbarTitleText()
        }

    val actionButtons =
        @Composable
        {
            drawActionButtons()
        }

}
