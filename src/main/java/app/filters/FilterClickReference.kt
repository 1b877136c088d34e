/*
 * Forwards each selected image filter to the filters view model's onFilterSelected.
 */
package app.filters

import app.model.ImageFilter

class FilterClickReference(private val receiver: FiltersViewModel) : (ImageFilter) -> Unit {
    override fun invoke(p1: ImageFilter) {
        receiver.onFilterSelected(p1)
    }
}
