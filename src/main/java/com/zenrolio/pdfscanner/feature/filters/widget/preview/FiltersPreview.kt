/*
 * Displays a document image in a zoomable view, with a progress bar while it loads. setImage waits
 * for the zoom view's layout, then asks the injected ImageLoader for a bitmap that fits that view.
 * The render callback stores the bitmap, notifies onImageLoadedListener and sets uiState to
 * Result, which hides the progress bar and fades the image in. Callers can set uiState back to
 * Loading to show the progress bar again.
 */
package com.zenrolio.pdfscanner.feature.filters.widget.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zenrolio.pdfscanner.feature.filters.R
import com.zenrolio.pdfscanner.feature.filters.databinding.ViewFiltersPreviewBinding
import androidx.core.view.doOnLayout
import app.imageloader.DocumentRequest
import app.imageloader.ImageLoader
import app.imageloader.RenderCallback
import java.io.File
import ui.filters.FiltersPreviewInjector
import ui.filters.HiltFiltersPreviewBase
import javax.inject.Inject
import kotlin.properties.Delegates
import ui.fadeIn
import ui.resetAlpha
import ui.setGone
import ui.setInvisible
import ui.setVisible

class FiltersPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HiltFiltersPreviewBase(context, attrs, defStyleAttr) {

    var onImageLoadedListener: ((Bitmap) -> Unit)? = null

    @Inject
    lateinit var imageLoader: ImageLoader

    private val binding: ViewFiltersPreviewBinding

    /**
     * The observer runs only on assignment, so the look before any change comes from the inflated
     * layout, not from this block.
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
     * The bitmap is shown before the listener runs and the state changes, so the zoom view already
     * holds it when it fades in.
     */
    private val updateTask: (Bitmap) -> Unit = { bitmap ->
        image = bitmap
        onImageLoadedListener?.invoke(bitmap)
        uiState = PreviewUiState.Result
    }

    init {
        // Injection runs at most once and is skipped in the IDE preview.
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as FiltersPreviewInjector).injectPreview(this)
        }

        // Layout preview in the IDE
        if (isInEditMode) {
            checkNotNull(LayoutInflater.from(this.context).inflate(R.layout.view_filters_preview, this, true))
        }

        binding = ViewFiltersPreviewBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Loads [file] scaled to fit the zoom view, once the zoom view has its size.
     */
    fun setImage(file: File) {
        // doOnLayout runs right away if the view is already laid out, otherwise after its next
        // layout, so the requested size matches the laid-out view.
        binding.zoomView.doOnLayout { zoomView ->
            val builder = DocumentRequest.Builder()
            builder.data(DocumentRequest.Source.FileSource(file))
            builder.size(zoomView.width, zoomView.height)
            builder.centerInside = true
            // Together with centerInside, a large page shrinks to fit inside the view while a
            // smaller one keeps its size.
            builder.onlyScaleDown = true
            builder.destination = DocumentRequest.Destination.Callback(PreviewRenderCallback(updateTask))
            imageLoader.load(builder.build())
        }
    }

    private class PreviewRenderCallback(private val onLoaded: (Bitmap) -> Unit) : RenderCallback {
        /**
         * Errors and completion are ignored, so only a rendered bitmap changes the preview.
         */
        override fun onError(exception: Exception) = Unit

        override fun onFinished() = Unit

        override fun onRendered(bitmap: Bitmap) {
            onLoaded(bitmap)
        }
    }
}
