/*
 * Describes one page of a document: its owning documentId, its index, image paths for the
 * original, cropped and filtered stages, the filter, rotation, detection status and crop area.
 */
package app.scan

data class Page (
    val id: Long,
    val documentId: Long,
    val index: Int,
    val originalImagePath: String,
    val croppedImagePath: String,
    val filteredImagePath: String,
    val filter: Filter,
    val rotation: Float,
    val detectStatus: DetectStatus,
    val cropArea: CropArea
) {

    companion object {
        /**
         * The placeholder's documentId of -1 matches the id of Document.EMPTY; it has no rotation
         * and DETECT status.
         */
        val EMPTY = Page(
            id = -1L,
            documentId = -1L,
            index = 0,
            originalImagePath = "",
            croppedImagePath = "",
            filteredImagePath = "",
            filter = Filter.EMPTY,
            rotation = 0F,
            detectStatus = DetectStatus.DETECT,
            cropArea = CropArea.EMPTY
        )
    }
}
