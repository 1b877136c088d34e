/*
 * Captures the styling values, document list and modifier for a StyledText call so it can be
 * invoked later with a Composer, replaying the same arguments.
 */
package ui.compose

import androidx.compose.runtime.Composer
import app.document.DocumentStore
import immutable.map.Modifier
import kotlin.Function2

class StyledTextContent(
    val text: String,
    val startPadding: Float,
    val topPadding: Float,
    val endPadding: Float,
    val bottomPadding: Float,
    val elevation: Float,
    val cornerRadius: Float,
    val strokeWidth: Float,
    val items: List<DocumentStore>,
    val modifier: Modifier,
    changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // Each call hands StyledText the same stored fields plus the current composer.
        StyledText(
            text,
            startPadding,
            topPadding,
            endPadding,
            bottomPadding,
            elevation,
            cornerRadius,
            strokeWidth,
            items,
            modifier,
            composer,
            939524097.updateChangedFlags()
        )
    }
}
