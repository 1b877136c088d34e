/*
 * Turns a page image into filtered previews for the filters screen and records which filter the
 * user picks. Picking a filter writes it to the saved state under KEY_FILTER. The flow reading
 * that key feeds PreviewBitmapFlow, which applies the filter to previewBitmap off the main thread.
 * The result goes into previewBitmapState, and a running reduce recycles each preview it replaces.
 * A non-null file stored under KEY_FILE is passed to loadImageFile.
 */
package com.zenrolio.pdfscanner.feature.filters

import android.graphics.Bitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.domain.entity.ImageFilter
import com.zenrolio.pdfscanner.feature.filters.widget.preview.PreviewConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.withContext
import logging.Logger
import providers.DispatcherProvider
import providers.StringProvider
import savedstate.SavedStateProperty
import savedstate.getMutableStateFlowProperty
import transformation.ImageTransformationFactory
import usecases.FiltersUseCases
import usecases.ImageFileInput
import viewmodel.BaseViewModel

class FiltersViewModel(
    private val filtersUseCases: FiltersUseCases,
    private val imageTransformationFactory: ImageTransformationFactory,
    savedState: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    override val stringProvider: StringProvider,
    override val analytics: Analytics
) : BaseViewModel() {

    /**
     * Source image for every transformation; while it is null, selections are ignored and the
     * preview pipeline emits null.
     */
    var previewBitmap: Bitmap? = null
    /**
     * When true, selectFilter returns early and leaves the current filter unchanged.
     */
    var filterLocked = false

    // Screen arguments are stored by the navigation library under this key
    private val screenKeyId: Long =
        (checkNotNull(savedState.get<DefaultFragmentKey>("___SIMPLE_STACK_FRAGMENT_ARGUMENTS_KEY_TAG___")) as FiltersScreenKey).pageId

    private val previewConfig = MutableStateFlow<PreviewConfig>(PreviewConfig.Initial)
    val previewConfigFlow: StateFlow<PreviewConfig> = previewConfig.asStateFlow()

    private var initialFilter by SavedStateProperty<ImageFilter>(savedState, KEY_INITIAL_FILTER)
    /**
     * Shares the KEY_FILTER entry with filterFlow below, so assigning this property is what pushes
     * a new filter into the preview pipeline.
     */
    private var filterProp by savedState.getMutableStateFlowProperty(
        ImageFilter.EMPTY,
        KEY_FILTER
    )

    /**
     * Holds null until a filter is stored; filterNotNull in init skips that value.
     */
    private val filterFlow = savedState.getStateFlow<ImageFilter?>(KEY_FILTER, null)

    private var pageImageFile by SavedStateProperty<File>(savedState, KEY_FILE)

    private val previewBitmapState = MutableStateFlow<Bitmap?>(null)
    val previewBitmapFlow2: StateFlow<Bitmap?> = previewBitmapState.asStateFlow()

    private var dataLoaded by savedState.getMutableStateFlowProperty(false, KEY_DATA_LOADED)

    init {
        // Recycles each replaced preview unless it is the source bitmap
        previewBitmapFlow2.runningReduce { previous, current ->
            if (previous != previewBitmap) {
                previous?.recycle()
            }
            current
        }.launchIn(viewModelScope)

        PreviewBitmapFlow(
            filterFlow.filterNotNull().onEach {
                // Only the first non-null filter is kept, so later selections leave the recorded
                // starting filter unchanged.
                if (initialFilter == null) {
                    initialFilter = it
                }
            },
            this
        ).onEach {
            previewBitmapState.value = it
        }.launchIn(viewModelScope)

        // Fires each time a non-null file is stored under this key, including a value restored
        // from saved state.
        savedState.getStateFlow<File?>(KEY_FILE, null)
            .filterNotNull()
            .onEach {
                loadImageFile(ImageFileInput(it))
            }.launchIn(viewModelScope)
    }

    /**
     * Releases both the current preview and the source bitmap when the ViewModel is destroyed.
     */
    override fun onCleared() {
        previewBitmapState.value?.recycle()
        previewBitmap?.recycle()
    }

    fun selectFilter(filter: ImageFilter) {
        if (filterLocked) {
            return
        }
        if (previewBitmap == null) {
            return
        }

        this.filterProp = filter
        // Only four filters are logged; for example, GRAYSCALE sends "FiltersScreenBWBrightClick",
        // and any other filter sends nothing.
        when (filter) {
            ImageFilter.EMPTY -> analytics.logEvent("FiltersScreenOriginalClick")
            ImageFilter.BLACK_WHITE -> analytics.logEvent("FiltersScreenBWContrastClick")
            ImageFilter.GRAYSCALE -> analytics.logEvent("FiltersScreenBWBrightClick")
            ImageFilter.SKETCH -> analytics.logEvent("FiltersScreenSketchClick")
            else -> {}
        }
    }

    companion object {
        private const val KEY_INITIAL_FILTER = "com.zenrolio.pdfscanner.feature.filters.KEY_INITIAL_FILTER"
        private const val KEY_FILTER = "com.zenrolio.pdfscanner.feature.filters.KEY_FILTER"
        private const val KEY_FILE = "com.zenrolio.pdfscanner.feature.filters.KEY_FILE"
        private const val KEY_DATA_LOADED = "com.zenrolio.pdfscanner.feature.filters.KEY_DATA_LOADED"
    }

    @Suppress("OPT_IN_USAGE")
    internal class PreviewBitmapFlow(
        private val source: Flow<ImageFilter>,
        private val vm: FiltersViewModel,
    ) : Flow<Bitmap?> {

        /**
         * Each collection subscribes to the source again and maps every filter to one emitted
         * bitmap.
         */
        override suspend fun collect(collector: FlowCollector<Bitmap?>) {
            source.collect(PreviewBitmapFlowCollector(collector, vm))
        }

        private class PreviewBitmapFlowCollector(
            private val collector: FlowCollector<Bitmap?>,
            private val vm: FiltersViewModel,
        ) : FlowCollector<ImageFilter> {

            override suspend fun emit(value: ImageFilter) {
                // The transform runs on Dispatchers.Default; with no source bitmap, null is
                // emitted and clears the preview.
                val bitmap = vm.previewBitmap?.let {previewBitmap ->
                    withContext(Dispatchers.Default) {
                        vm.imageTransformationFactory.apply(value, previewBitmap)
                    }
                }

                collector.emit(bitmap)
            }
        }
    }
}
