package app.filters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jc.N_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private suspend fun CoroutineScope.observeViewModelJob(
    fragment: FiltersFragment,
    viewModel: FiltersViewModel
) {
    // The three flows are collected in parallel only while the view is STARTED; they are cancelled
    // on stop and relaunched on restart.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.previewStateFlow
            .onEach { state -> fragment.binding.preview.setUiState(state) }
            .launchIn(this)

        N_2(viewModel.filterStore)
            .onEach { fragment.binding.filterSelector.setSelectedFilter(it) }
            .launchIn(this)

        viewModel.filteredBitmapFlow
            .onEach { bitmap -> fragment.binding.preview.setImage(bitmap) }
            .launchIn(this)
    }
}
