/*
 * A single pager page: an id used for diffing, plus its image file path.
 */
package app.edit.pages

data class PageItem(
    val pageId: Long,
    val imagePath: String
)
