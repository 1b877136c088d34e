/*
 * Forwards a chosen ImageFilter to the filters view model's onFilterSelected.
 */
package app.filters

import app.model.ImageFilter

class FilterSelectionHandler(private val viewModel: FiltersViewModel) :
    Function1<ImageFilter, Unit> {
    override fun invoke(selectedFilter: ImageFilter) {
        viewModel.onFilterSelected(selectedFilter)
    }
}
