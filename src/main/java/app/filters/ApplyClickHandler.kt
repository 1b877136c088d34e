/*
 * Handles the Apply action on the filters screen. Clicks are ignored while the screen is busy or
 * before an original bitmap exists. If the selected filter equals the initial one, it goes back at
 * once; otherwise it runs the apply-filter use case as a flow in the view model scope, shows a
 * loading preview, and navigates back only after success.
 */
package app.filters

import androidx.lifecycle.viewModelScope
import app.usecase2.FilterPages
import com.zenrolio.pdfscanner.feature.filters.widget.preview.PreviewUiState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ApplyClickHandler(private val viewModel: FiltersViewModel) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.isBusy) return
        if (viewModel.originalBitmap == null) return
        viewModel.analytics.trackEvent("FiltersScreenApplyClick")

        if (viewModel.initialFilter == viewModel.filterStore.value) {
            viewModel.sendRoute(BackRoute)
        } else {
            // isBusy blocks repeat clicks while the apply runs, and only the catch branch clears
            // it.
            viewModel.isBusy = true
            val pages = viewModel.filtersUseCases.applyFilterUseCase.execute(
                FilterPages.Params(
                    pageId = viewModel.screenId,
                    filter = viewModel.filterProp,
                )
            )
            var failed = false
            // The preview from before loading is kept so that a failure can restore it.
            val previousPreview = viewModel.previewState.value
            pages
                .onStart { viewModel.previewState.value = PreviewUiState.Loading }
                .catch { error ->
                    failed = true
                    viewModel.previewState.value = previousPreview
                    viewModel.isBusy = false
                    viewModel.logError(message = "Failed to apply a filter.", throwable = error)
                }
                // Back only once the pages are filtered; a failure stays on the screen.
                .onCompletion { cause -> if (cause == null && !failed) viewModel.sendRoute(BackRoute) }
                .launchIn(viewModel.viewModelScope)
        }
    }
}
