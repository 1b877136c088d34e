package app.listing

import java.io.File

/**
 * One row of the documents list. The first document of a day carries the day label.
 */
sealed interface DocListItem {
    val id: Long

    data class DocItem(
        override val id: Long,
        val thumbnail: File,
        val name: String,
        val info: String,
        val date: String,
        val isFirstOfDay: Boolean,
    ) : DocListItem
}
