/*
 * Returns a composable that shows the count, fixed when the lambda is built, in a formatted
 * ToolbarText.
 */
package app.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.R
import app.toolbar.ToolbarText

fun formattedLabel(
    count: Int,
): @Composable () -> Unit = {
    ToolbarText(
        text = stringResource(R.string.search_results_number, count),
    )
}
