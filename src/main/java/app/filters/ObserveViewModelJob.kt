/*
 * Binds the filters view model to the fragment's views: the preview state, the non-null selected
 * filter and the filtered bitmap each drive one view.
 */
package app.filters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun observeViewModelJob(
    fragment: FiltersFragment,
    viewModel: FiltersViewModel
) {
    // repeatOnLifecycle cancels the three collectors when the view stops and restarts them when it
    // starts again, and it suspends until the lifecycle is destroyed.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.previewStateFlow
            .onEach { state -> fragment.viewBinding.preview.uiState = state }
            .launchIn(this)

        viewModel.filterStore.filterNotNull()
            .onEach { fragment.viewBinding.bottomBar.selectedFilter = it }
            .launchIn(this)

        viewModel.filteredBitmapFlow
            .onEach { bitmap -> fragment.viewBinding.preview.image = bitmap }
            .launchIn(this)
    }
}
