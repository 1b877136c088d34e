package app.document

/**
 * Row of the `documents` table.
 */
data class DocumentEntity(
    val id: Long,
    val name: String,
    val sizeBytes: Long,
    val filePath: String,
    val createdTimestamp: Long,
)
