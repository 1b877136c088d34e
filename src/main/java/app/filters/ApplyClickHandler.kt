package app.filters

import androidx.lifecycle.viewModelScope
import app.flow.onEachError
import app.flow.onSuccess
import app.usecase2.FilterPages
import jc.t_2
import kotlinx.coroutines.flow.launchIn

class ApplyClickHandler(private val viewModel: FiltersViewModel) : Function0<Unit> {
    override fun invoke() {
        // Taps are ignored while an apply is running or before the original bitmap exists.
        if (viewModel.isBusy) return
        if (viewModel.originalBitmap == null) return
        viewModel.analytics.trackSimpleEvent("FiltersScreenApplyClick")

        // An unchanged filter just navigates back without reprocessing pages.
        if (viewModel.initialFilter == viewModel.filterStore.state.value) {
            viewModel.sendRoute(BackRoute)
        } else {
            // Set before launching so a repeated tap is ignored during processing.
            viewModel.isBusy = true
            val pages = viewModel.filtersUseCases.filterPages.execute(
                FilterPages.FilterPagesParams(
                    screenId = viewModel.screenId,
                    filter = viewModel.filter,
                )
            )
            t_2(OnApplyPreviewCoroutine(viewModel, null), pages)
                .onEachError(OnApplyErrorCoroutine(viewModel, null))
                .onSuccess(OnApplyCompleteCoroutine(viewModel, null))
                .launchIn(viewModel.viewModelScope)
        }
    }
}
