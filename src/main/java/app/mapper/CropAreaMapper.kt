/*
 * Copies the four corner points between the data-layer crop area and the screens' crop area, field
 * for field, in either direction.
 */
package app.mapper

import app.model.CropArea

class CropAreaMapper {
    fun toModel(area: app.scan.CropArea): CropArea = CropArea(
        topLeftPoint = area.topLeftPoint,
        topRightPoint = area.topRightPoint,
        bottomLeftPoint = area.bottomLeftPoint,
        bottomRightPoint = area.bottomRightPoint,
    )

    /**
     * This is the reverse of toModel, so a round trip gives back the same four points.
     */
    fun toData(area: CropArea): app.scan.CropArea = app.scan.CropArea(
        topLeftPoint = area.topLeftPoint,
        topRightPoint = area.topRightPoint,
        bottomLeftPoint = area.bottomLeftPoint,
        bottomRightPoint = area.bottomRightPoint,
    )
}
