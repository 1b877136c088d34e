/*
 * Bundles the page-loading and page-filtering use cases the filters view model holds.
 */
package app.filters

import app.usecase2.FilterPages
import app.usecase2.LoadPage

class FilterUseCases(val observePageUseCase: LoadPage, val applyFilterUseCase: FilterPages)
