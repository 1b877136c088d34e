/*
 * Builds the screens' page from a stored one. Plain fields are copied as they are, while the
 * filter, detect status and crop area each go through their own mapper.
 */
package app.mapper

import app.model.Page

/**
 * Maps data-layer pages to the pages the screens use.
 */
class PageMapper(
    private val imageFilterMapper: ImageFilterMapper,
    private val detectStatusMapper: DetectStatusMapper,
    private val cropAreaMapper: CropAreaMapper,
) {
    /**
     * A stored filter id with no matching entry, such as 7, comes out as ORIGINAL, and an unknown
     * detect status comes out as DETECT.
     */
    fun toModel(page: app.scan.Page): Page = Page(
        id = page.id,
        documentId = page.documentId,
        index = page.index,
        originalImagePath = page.originalImagePath,
        croppedImagePath = page.croppedImagePath,
        filteredImagePath = page.filteredImagePath,
        filter = imageFilterMapper.toModel(page.filter),
        rotation = page.rotation,
        detectStatus = detectStatusMapper.toModel(page.detectStatus),
        cropArea = cropAreaMapper.toModel(page.cropArea),
    )
}
