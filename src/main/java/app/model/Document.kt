/*
 * Describes a stored document and its pages.
 */
package app.model

import java.time.Instant

data class Document(
    val id: Long,
    val name: String,
    val size: Long,
    val dateCreated: Instant,
    val filePath: String,
    val pages: List<Page>
) {
    companion object {
        /**
         * This is a placeholder with id -1, an epoch timestamp and no pages.
         */
        val empty = Document(-1L, "", 0L, Instant.ofEpochMilli(0L), "", emptyList())
    }
}
