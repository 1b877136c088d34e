package com.zenrolio.pdfscanner.feature.filters.widget.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.bottombar.FiltersBottomBar_GeneratedInjector
import app.bottombar.Hilt_FiltersBottomBar
import app.imageloader.FiltersState
import app.transform.ImageTransformationFactory
import app.ui.ApplyButton
import app.model.ImageFilter
import com.zenrolio.pdfscanner.feature.filters.databinding.ViewFiltersBottomBarBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ui.setOnClickAction

class FiltersBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_FiltersBottomBar(context, attrs, defStyleAttr) {

    /**
     * The injected flag keeps injection to a single run per instance.
     */
    init {
        // Field injection, skipped in the layout editor
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as FiltersBottomBar_GeneratedInjector).injectFiltersBottomBar(this)
        }
    }

    private val binding = ViewFiltersBottomBarBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var imageLoader: FiltersState
    lateinit var imageTransformationFactory: ImageTransformationFactory

    var selectedFilter: ImageFilter? by SelectedFilterObserver(null)
    private inner class SelectedFilterObserver(value: ImageFilter?) :
        ObservableProperty<ImageFilter?>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: ImageFilter?,
            newValue: ImageFilter?
        ) {
            // A null newValue changes no selector, so the previous view stays selected. Only the
            // first non-null value passes false as the second argument. Assigning the same filter
            // again deselects and then reselects it.
            if (oldValue == null && newValue != null) {
                with(filterViewFor(newValue)) { binding.filterSelector.setSelected(true, false) }
            } else if (oldValue != null && newValue != null) {
                filterViewFor(oldValue).binding.filterSelector.setSelected(false, true)
                filterViewFor(newValue).binding.filterSelector.setSelected(true, true)
            }
        }
    }

    fun filterViewFor(filter: ImageFilter): FilterView {
        // Exhaustive when: a new ImageFilter value must be mapped here before this compiles.
        return when (filter) {
            ImageFilter.ORIGINAL -> binding.originalFilter
            ImageFilter.BW_CONTRAST -> binding.bwContrastFilter
            ImageFilter.BW_BRIGHT -> binding.bwBrightFilter
            ImageFilter.SKETCH -> binding.sketchFilter
        }
    }

    var onOriginalFilterClickListener: ((ImageFilter) -> Unit)? = null
        set(value) {
            field = value
            // The action reads the property at click time, so setting null leaves a registered
            // handler that does nothing.
            setOnClickAction({ onOriginalFilterClickListener?.invoke(ImageFilter.ORIGINAL) }, binding.originalFilter)
        }

    var onBWContrastFilterClickListener: ((ImageFilter) -> Unit)? = null
        set(value) {
            field = value
            setOnClickAction({ onBWContrastFilterClickListener?.invoke(ImageFilter.BW_CONTRAST) }, binding.bwContrastFilter)
        }

    var onBWBrightFilterClickListener: ((ImageFilter) -> Unit)? = null
        set(value) {
            field = value
            setOnClickAction({ onBWBrightFilterClickListener?.invoke(ImageFilter.BW_BRIGHT) }, binding.bwBrightFilter)
        }

    var onSketchFilterClickListener: ((ImageFilter) -> Unit)? = null
        set(value) {
            field = value
            setOnClickAction({ onSketchFilterClickListener?.invoke(ImageFilter.SKETCH) }, binding.sketchFilter)
        }

    /**
     * State rather than a plain field, so assigning a new listener recomposes ApplyButton.
     */
    private val onApplyClickListenerState: MutableState<() -> Unit> =
        mutableStateOf({})
    var onApplyClickListener: () -> Unit
        get() = onApplyClickListenerState.value
        set(value) {
            onApplyClickListenerState.value = value
        }

    /**
     * Placed after the state property so that property is initialized before any composition reads
     * it.
     */
    init {
        binding.composeView.setContent {
            ApplyButton(onApplyClickListenerState.value)
        }
    }
}
