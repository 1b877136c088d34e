/*
 * Converts a filter between layers by its id. An unknown id becomes ORIGINAL.
 */
package app.mapper

import app.model.ImageFilter
import app.scan.Filter

class ImageFilterMapper {
    fun toModel(filter: Filter): ImageFilter = ImageFilter.fromId(filter.id)

    fun toData(filter: ImageFilter): Filter = Filter.fromId(filter.id)
}
