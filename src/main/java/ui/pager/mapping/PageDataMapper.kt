package ui.pager.mapping

import app.edit.pages.PageItem
import app.model.Page

/**
 * A pager item for a page: its id and the image it shows, the filtered one.
 */
internal class PageDataMapper : (Page) -> PageItem {
    override fun invoke(page: Page): PageItem = PageItem(page.id, page.filteredImagePath)
}
