/*
 * Holds the filter screen's state: the page's original bitmap, the chosen filter kept in
 * SavedStateHandle, and a filtered bitmap derived from both. Selecting a filter writes KEY_FILTER,
 * and the filterStore pipeline records the first filter as initialFilter and re-renders on
 * Dispatchers.Default once originalBitmap is set. A page file stored under KEY_FILE sends a
 * LoadImage command, and onImageLoaded then shows the Result preview and renders the current
 * filter. Each replaced filtered bitmap is recycled, and the remaining two are recycled when the
 * model is cleared.
 */
package app.filters

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.logging.Logger
import app.model.ImageFilter
import app.platform.DispatcherProvider
import app.platform.StringProvider
import app.transform.ImageTransformationFactory
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.filters.FiltersScreenKey
import com.zenrolio.pdfscanner.feature.filters.widget.preview.PreviewUiState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lifecycle.state.SavedStateDelegate
import lifecycle.state.savedStateDelegate

class FiltersViewModel(
    val filtersUseCases: FilterUseCases,
    private val imageTransformationFactory: ImageTransformationFactory,
    savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    private val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {

    internal var originalBitmap: Bitmap? = null

    /**
     * While true, onFilterSelected drops every selection.
     */
    internal var isBusy: Boolean = false

    override val stringResolver: StringProvider
        get() = stringProvider

    /**
     * checkNotNull throws IllegalStateException when the navigation arguments lack a
     * FiltersScreenKey, so construction fails in that case.
     */
    internal val screenId =
        checkNotNull(savedStateHandle.get<FiltersScreenKey>("___SIMPLE_STACK_FRAGMENT_ARGUMENTS_KEY_TAG___")).pageId

    internal val previewState = MutableStateFlow<PreviewUiState>(PreviewUiState.Loading)
    val previewStateFlow = previewState.asStateFlow()

    internal var initialFilter by SavedStateDelegate<ImageFilter?>(
        savedStateHandle,
        KEY_INITIAL_FILTER
    )

    /**
     * Shares KEY_FILTER with filterStore, so each assignment here emits there; reading it gives
     * ImageFilter.EMPTY when nothing is stored.
     */
    internal var filterProp by savedStateDelegate(
        savedStateHandle,
        KEY_FILTER,
        ImageFilter.EMPTY
    )
    /**
     * Starts as null when no filter is saved, and filterNotNull below drops that value.
     */
    internal val filterStore = savedStateHandle.getStateFlow<ImageFilter?>(KEY_FILTER, null)

    internal var pageImageFile by SavedStateDelegate<File?>(savedStateHandle, KEY_FILE)
    private val filteredBitmap = MutableStateFlow<Bitmap?>(null)
    internal val filteredBitmapFlow = filteredBitmap.asStateFlow()

    internal var dataLoaded by savedStateDelegate(savedStateHandle, KEY_DATA_LOADED, false)

    init {
        // Recycles the replaced filtered bitmap unless it is the original one
        filteredBitmapFlow
            .runningReduce { oldBitmap, newBitmap ->
                if (oldBitmap != originalBitmap) {
                    // runningReduce takes the first value as its seed, so with values null, A, B
                    // the lambda runs for A (null, no recycle) and then for B, which recycles A
                    // unless A is originalBitmap.
                    oldBitmap?.recycle()
                }
                newBitmap
            }
            .launchIn(viewModelScope)

        filterStore
            .filterNotNull()
            .onEach {
                // Only the first non-null filter is kept, and because it is saved state it
                // survives recreation.
                if (initialFilter == null) {
                    initialFilter = it
                }
            }
            .map { filterForTransformation ->
                originalBitmap?.let {
                    // With no originalBitmap yet, the map yields null and clears filteredBitmap.
                    withContext(Dispatchers.Default) {
                        generateFilteredBitmap(
                            filterForTransformation,
                            it
                        )
                    }
                }
            }
            .onEach { filteredBitmap.value = it }
            .launchIn(viewModelScope)

        // Any non-null file under KEY_FILE, a restored one included, triggers LoadImage; StateFlow
        // does not re-emit an equal value.
        savedStateHandle.getStateFlow<File?>(KEY_FILE, null)
            .filterNotNull()
            .onEach {
                sendCommand(LoadImage(it))
            }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        // Both bitmaps are recycled here and must not be drawn after the model is cleared.
        filteredBitmapFlow.value?.recycle()
        originalBitmap?.recycle()
    }

    fun onFilterSelected(filter: ImageFilter) {
        // Selections before the original bitmap exists are ignored, so filterProp keeps its
        // previous value.
        if (isBusy || originalBitmap == null) {
            return
        }

        this.filterProp = filter

        when (filter) {
            ImageFilter.ORIGINAL -> analytics.trackEvent("FiltersScreenOriginalClick")
            ImageFilter.BW_CONTRAST -> analytics.trackEvent("FiltersScreenBWContrastClick")
            ImageFilter.BW_BRIGHT -> analytics.trackEvent("FiltersScreenBWBrightClick")
            ImageFilter.SKETCH -> analytics.trackEvent("FiltersScreenSketchClick")
        }
    }

    private fun generateFilteredBitmap(filter: ImageFilter, bitmap: Bitmap): Bitmap {
        // Non-ORIGINAL filters get a mutable copy so the transformation cannot alter the original;
        // ORIGINAL passes the original bitmap itself.
        val bitmapToBeTransformed = if (filter != ImageFilter.ORIGINAL) {
            // Falls back to ARGB_8888 when bitmap.config is null.
            bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
        } else {
            bitmap
        }
        return imageTransformationFactory.create(filter).transform(bitmapToBeTransformed)
    }

    fun onImageLoaded() {
        viewModelScope.launch {
            previewState.value = PreviewUiState.Result

            // The filter is read before switching to Dispatchers.Default, so later selections do
            // not change this render.
            val filterForTransformation = filterProp

            // This render and the filterStore pipeline can both assign filteredBitmap; the later
            // assignment wins and the earlier bitmap is recycled by the init collector.
            filteredBitmap.value = originalBitmap?.let {
                withContext(Dispatchers.Default) {
                    generateFilteredBitmap(
                        filterForTransformation,
                        it
                    )
                }
            }
        }
    }

    companion object {
        private const val KEY_INITIAL_FILTER = "com.zenrolio.pdfscanner.feature.filters.KEY_INITIAL_FILTER"
        private const val KEY_FILTER = "com.zenrolio.pdfscanner.feature.filters.KEY_FILTER"
        private const val KEY_FILE = "com.zenrolio.pdfscanner.feature.filters.KEY_FILE"
        private const val KEY_DATA_LOADED = "com.zenrolio.pdfscanner.feature.filters.KEY_DATA_LOADED"
    }
}
