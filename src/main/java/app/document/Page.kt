package app.document

/**
 * Row of the `pages` table. A rowid of 0 lets SQLite assign one on insert.
 */
data class Page(
    val rowid: Long = 0L,
    val id: Long,
    val documentId: Long,
    val number: Int,
    val originalImagePath: String,
    val croppedImagePath: String,
    val filteredImagePath: String,
    val filter: Int,
    val rotation: Float,
    val detectStatus: Int,
    val cropArea: CropArea,
)
