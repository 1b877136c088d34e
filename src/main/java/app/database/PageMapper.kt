/*
 * Converts single pages both ways; toPages applies toPage to a list. Enum-like fields are stored
 * as ids or values and rebuilt on the way back.
 */
package app.database

import app.scan.CropArea
import app.scan.DetectStatus
import app.scan.Filter
import app.scan.Page

/**
 * Maps `pages` rows to data-layer pages and back.
 */
class PageMapper {
    /**
     * number becomes index; filter is rebuilt by Filter.fromId and detectStatus by
     * DetectStatus.fromValue.
     */
    fun toPage(page: app.document.Page): Page = Page(
        id = page.id,
        documentId = page.documentId,
        index = page.number,
        originalImagePath = page.originalImagePath,
        croppedImagePath = page.croppedImagePath,
        filteredImagePath = page.filteredImagePath,
        filter = Filter.fromId(page.filter),
        rotation = page.rotation,
        detectStatus = DetectStatus.fromValue(page.detectStatus),
        cropArea = CropArea(
            topLeftPoint = page.cropArea.topLeftPoint,
            topRightPoint = page.cropArea.topRightPoint,
            bottomLeftPoint = page.cropArea.bottomLeftPoint,
            bottomRightPoint = page.cropArea.bottomRightPoint,
        ),
    )

    /**
     * Stores filter.id and detectStatus.value, the inputs toPage reads back; crop corners are
     * copied by name.
     */
    fun toEntity(page: Page): app.document.Page = app.document.Page(
        id = page.id,
        documentId = page.documentId,
        number = page.index,
        originalImagePath = page.originalImagePath,
        croppedImagePath = page.croppedImagePath,
        filteredImagePath = page.filteredImagePath,
        filter = page.filter.id,
        rotation = page.rotation,
        detectStatus = page.detectStatus.value,
        cropArea = app.document.CropArea(
            topLeftPoint = page.cropArea.topLeftPoint,
            topRightPoint = page.cropArea.topRightPoint,
            bottomRightPoint = page.cropArea.bottomRightPoint,
            bottomLeftPoint = page.cropArea.bottomLeftPoint,
        ),
    )
}

/**
 * Keeps list order; an empty list gives an empty list.
 */
fun PageMapper.toPages(pages: List<app.document.Page>): List<Page> = pages.map(::toPage)
