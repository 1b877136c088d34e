/*
 * Describes a saved document by id, name, size, creation time, file path and its ordered pages.
 */
package app.scan

data class Document (
    val id: Long,
    val name: String,
    val size: Long,
    val createdTimestamp: Long,
    val filePath: String,
    val pages: List<Page>
) {

    companion object {
        /**
         * The placeholder uses id -1 and no pages.
         */
        val EMPTY = Document(
            id = -1L,
            name = "",
            size = 0L,
            createdTimestamp = 0L,
            filePath = "",
            pages = emptyList()
        )
    }
}
