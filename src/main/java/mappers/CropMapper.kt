package mappers

import app.detect.DocShape
import app.geometry.PointQuad
import com.zenrolio.pdfscanner.feature.crop.mapping.CropAreaParcelable

/**
 * Converts between the crop screen's corner holders; corners keep their names.
 */
object CropMapper {
    fun toQuad(area: CropAreaParcelable): PointQuad =
        PointQuad(area.topLeftPoint, area.topRightPoint, area.bottomLeftPoint, area.bottomRightPoint)

    fun toCropArea(shape: DocShape): CropAreaParcelable =
        CropAreaParcelable(shape.topLeft, shape.topRight, shape.bottomLeft, shape.bottomRight)
}
