/*
 * Bottom bar with four filter thumbnails and a Compose apply button, injected by Hilt outside the
 * layout editor. Setting selectedFilter updates each thumbnail's selection marker through
 * filterViewFor. Each filter's click handler is attached when its listener property is assigned.
 * The apply action is kept in Compose state, which the button reads.
 */
package com.zenrolio.pdfscanner.feature.filters.widget.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.bottombar.FiltersBottomBar_GeneratedInjector
import app.bottombar.Hilt_FiltersBottomBar
import app.imageloader.ImageLoader
import app.transform.ImageTransformationFactory
import app.ui.ApplyButton
import app.model.ImageFilter
import com.zenrolio.pdfscanner.feature.filters.databinding.ViewFiltersBottomBarBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FiltersBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_FiltersBottomBar(context, attrs, defStyleAttr) {

    init {
        // Field injection, skipped in the layout editor
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as FiltersBottomBar_GeneratedInjector).injectFiltersBottomBar(this)
        }
    }

    private val binding = ViewFiltersBottomBarBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var imageLoader: ImageLoader
    lateinit var imageTransformationFactory: ImageTransformationFactory

    /**
     * Starts as null. Setting it back to null still runs afterChange but matches neither branch,
     * so the current marker stays.
     */
    var selectedFilter: ImageFilter? by SelectedFilterObserver(null)
    private inner class SelectedFilterObserver(value: ImageFilter?) :
        ObservableProperty<ImageFilter?>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: ImageFilter?,
            newValue: ImageFilter?
        ) {
            // For the first selection, only the new view is marked, and false is passed as the
            // second flag.
            if (oldValue == null && newValue != null) {
                with(filterViewFor(newValue)) { binding.filterSelector.animateSelection(true, false) }
            } else if (oldValue != null && newValue != null) {
                // When switching filters, the old view is unmarked and then the new one is marked,
                // both with true. Assigning the same filter again calls both on one view.
                filterViewFor(oldValue).binding.filterSelector.animateSelection(false, true)
                filterViewFor(newValue).binding.filterSelector.animateSelection(true, true)
            }
        }
    }

    /**
     * Maps each ImageFilter value to its fixed slot. The when is used as an expression, so a value
     * added to ImageFilter stops compilation here.
     */
    fun filterViewFor(filter: ImageFilter): FilterView {
        return when (filter) {
            ImageFilter.ORIGINAL -> binding.filterFirst
            ImageFilter.BW_CONTRAST -> binding.filterSecond
            ImageFilter.BW_BRIGHT -> binding.filterThird
            ImageFilter.SKETCH -> binding.filterFourth
        }
    }

    /**
     * The setter attaches a handler that reads the property at click time, so later assigning null
     * leaves a handler that does nothing. The other three listeners work the same way.
     */
    var onOriginalFilterClickListener: ((ImageFilter) -> Unit)? = null
        set(value) {
            field = value
            binding.filterFirst.setOnClickListener { onOriginalFilterClickListener?.invoke(ImageFilter.ORIGINAL) }
        }

    var onBWContrastFilterClickListener: ((ImageFilter) -> Unit)? = null
        set(value) {
            field = value
            binding.filterSecond.setOnClickListener { onBWContrastFilterClickListener?.invoke(ImageFilter.BW_CONTRAST) }
        }

    var onBWBrightFilterClickListener: ((ImageFilter) -> Unit)? = null
        set(value) {
            field = value
            binding.filterThird.setOnClickListener { onBWBrightFilterClickListener?.invoke(ImageFilter.BW_BRIGHT) }
        }

    var onSketchFilterClickListener: ((ImageFilter) -> Unit)? = null
        set(value) {
            field = value
            binding.filterFourth.setOnClickListener { onSketchFilterClickListener?.invoke(ImageFilter.SKETCH) }
        }

    /**
     * Kept in Compose state, so replacing onApplyClickListener recomposes ApplyButton with the new
     * lambda.
     */
    private val onApplyClickListenerState: MutableState<() -> Unit> =
        mutableStateOf({})
    var onApplyClickListener: () -> Unit
        get() = onApplyClickListenerState.value
        set(value) {
            onApplyClickListenerState.value = value
        }

    /**
     * The state is read inside setContent, so the button follows later listener changes.
     */
    init {
        binding.composeView.setContent {
            ApplyButton(onApplyClickListenerState.value)
        }
    }
}
