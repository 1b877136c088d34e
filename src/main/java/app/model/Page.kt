/*
 * Describes one page of a document, including its image paths, filter, rotation, detection state
 * and crop corners.
 */
package app.model

data class Page(
    val id: Long,
    val documentId: Long,
    val index: Int,
    val originalImagePath: String,
    val croppedImagePath: String,
    val filteredImagePath: String,
    val filter: ImageFilter,
    val rotation: Float,
    val detectStatus: DetectStatus,
    val cropArea: CropArea,
) {
    companion object {
        /**
         * The ids of -1 and the empty paths mark it as a placeholder rather than a stored page.
         */
        val empty = Page(
            -1L,
            -1L,
            0,
            "",
            "",
            "",
            ImageFilter.EMPTY,
            0f,
            DetectStatus.DETECT,
            CropArea.empty
        )
    }
}
