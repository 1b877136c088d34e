/*
 * Declares the use case for applying an ImageFilter to a page chosen by id.
 */
package app.usecase2

import app.model.ImageFilter

interface FilterPages : UseCase<FilterPages.Params, Unit> {
    data class Params(
        val pageId: Long,
        val filter: ImageFilter,
    )
}
