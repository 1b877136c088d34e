package com.zenrolio.pdfscanner.feature.filters.widget.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zenrolio.pdfscanner.feature.filters.R
import com.zenrolio.pdfscanner.feature.filters.databinding.ViewFiltersPreviewBinding
import app.imageloader.FiltersState
import ui.filters.FiltersPreviewInjector
import ui.filters.HiltFiltersPreviewBase
import javax.inject.Inject
import kotlin.properties.Delegates
import views.fadeIn
import views.resetAlpha
import views.setGone
import views.setInvisible
import views.setVisible

class FiltersPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HiltFiltersPreviewBase(context, attrs, defStyleAttr) {

    var onImageLoadedListener: ((Bitmap) -> Unit)? = null

    @Inject
    lateinit var imageLoader: FiltersState

    private val binding: ViewFiltersPreviewBinding

    /**
     * The initial Loading value does not fire this observer, so the layout's own visibility
     * applies until the first assignment. The view being hidden gets its alpha reset so its next
     * fadeIn starts clean.
     */
    var uiState by Delegates.observable<PreviewUiState>(PreviewUiState.Loading) { _, _, state ->
        when (state) {
            PreviewUiState.Loading -> {
                binding.progressBar.run {
                    setVisible()
                    fadeIn()
                }
                binding.zoomView.run {
                    setInvisible()
                    resetAlpha()
                }
            }

            PreviewUiState.Result -> {
                binding.progressBar.run {
                    setGone()
                    resetAlpha()
                }
                binding.zoomView.run {
                    setVisible()
                    fadeIn()
                }
            }
        }
    }

    var image by Delegates.observable<Bitmap?>(null) { _, _, image ->
        binding.zoomView.setImageBitmap(image)
    }

    private val matrix = Matrix()
    /**
     * The image is set before the listener runs and the state switches, so both see the new
     * bitmap.
     */
    private val updateTask: (Bitmap) -> Unit = { bitmap ->
        image = bitmap
        onImageLoadedListener?.invoke(bitmap)
        uiState = PreviewUiState.Result
    }

    init {
        // Injection runs once per instance and is skipped in the IDE preview.
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as FiltersPreviewInjector).injectFiltersPreview(this)
        }

        // Layout preview in the IDE
        if (isInEditMode) {
            checkNotNull(LayoutInflater.from(this.context).inflate(R.layout.view_filters_preview, this, true))
        }

        // The binding must exist before uiState or image are assigned, because their observers use
        // it.
        binding = ViewFiltersPreviewBinding
            .inflate(LayoutInflater.from(context), this, true)
    }
}
