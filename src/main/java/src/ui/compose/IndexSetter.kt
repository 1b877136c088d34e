/*
 * Stores the image index into the holder, marks it dirty, then triggers update.
 */
package ui.compose

import app.image.ImageIndex

object IndexSetter : (TextStateHolder, ImageIndex) -> Unit {
    override fun invoke(state: TextStateHolder, newIndex: ImageIndex) {
        state.index = newIndex.index
        state.dirty = true
        state.update()
    }
}
