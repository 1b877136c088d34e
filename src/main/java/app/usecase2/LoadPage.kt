/*
 * Declares the use case for loading a page by id, typed by Params and Page.
 */
package app.usecase2

import app.model.Page

interface LoadPage : UseCase<LoadPage.Params, Page> {
    data class Params(
        val pageId: Long,
    )
}
