/*
 * Holds two composable lambdas, created once with the object: one shows the toolbar title and one
 * draws the search icon.
 */
package app.ui.search

import androidx.compose.runtime.Composable

object SearchToolbarSingletons {

    val toolbarContent =
        @Composable
        {
            ToolbarTitleText()
        }

    val searchIcon =
        @Composable
        {
            drawSearchIcon()
        }

}
