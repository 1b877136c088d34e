/*
 * A crop editor view that inflates an image view, a progress bar and a crop border view. It loads
 * a rotated, filtered document image sized to fit itself, then sizes the border view to the
 * resulting bitmap. Each assignment to uiState runs applyUiState, which toggles visibility and,
 * for CropReady, places the corner handles from the given coordinates. Every border change,
 * whether dragged by the user or set through CropReady, is turned into a CropAreaParcelable and
 * sent to onCropShapeChangeListener.
 */
package com.zenrolio.pdfscanner.feature.crop.widget.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.zenrolio.pdfscanner.feature.crop.R
import com.zenrolio.pdfscanner.feature.crop.databinding.ViewCropBinding
import com.zenrolio.pdfscanner.feature.crop.mapping.CropAreaParcelable
import crop.CropBorder
import app.crop.CropViewBase
import androidx.core.view.doOnLayout
import app.imageloader.DocumentRequest
import app.imageloader.ImageLoader
import app.imageloader.RenderCallback
import app.model.ImageFilter
import app.transform.ImageTransformationFactory
import java.io.File
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CropViewBase(context, attrs, defStyleAttr) {

    private val handleSize = context.resources.getDimensionPixelSize(R.dimen.crop_view_handle_size)
    /**
     * The load box in setImage is shrunk by this amount, and fitBorderToBitmap adds it back to the
     * border view's size, so the border view is larger than the bitmap by exactly this much.
     */
    private val borderPadding = context.resources.getDimensionPixelSize(R.dimen.crop_view_border_padding)
    private val binding: ViewCropBinding
    /**
     * The delegate runs applyUiState on every assignment, even when the value is unchanged. The
     * initial ImageLoading value is not applied at construction, so the layout's own visibility
     * holds until the first assignment.
     */
    var uiState: CropViewUiState by UiStateObserver(CropViewUiState.ImageLoading, this)
    var onCropShapeChangeListener: ((CropAreaParcelable?) -> Unit)? = null
    var onContainerReadyListener: ((Bitmap, Size) -> Unit)? = null
    /**
     * This is null unless the image view currently holds a BitmapDrawable.
     */
    private val currentBitmap: Bitmap?
        get() = (binding.imageView.drawable as? BitmapDrawable)?.bitmap

    /**
     * Both properties must be assigned before setImage's layout callback runs; otherwise reading
     * them throws UninitializedPropertyAccessException.
     */
    lateinit var imageLoader: ImageLoader
    lateinit var imageTransformationFactory: ImageTransformationFactory

    init {
        LayoutInflater.from(context).inflate(R.layout.view_crop, this)
        binding = ViewCropBinding.bind(this)
        // The corners are read fresh from the border view on each change, so the listener always
        // receives the current shape.
        binding.cropBorderView.cropBorderChangedListener = {
            val border = binding.cropBorderView.getCurrentCropBorder()
            val cornerPoints =
                CropAreaParcelable(border.topLeft, border.topRight, border.bottomLeft, border.bottomRight)
            onCropShapeChangeListener?.invoke(cornerPoints)
        }
    }

    /**
     * Loads [file] turned by [rotation] and filtered by [filter], scaled to fit this view less the
     * border padding; the border is then sized to the loaded bitmap.
     */
    fun setImage(file: File, filter: ImageFilter, rotation: Float) {
        // This waits for layout, or runs at once if the view is already laid out, so width and
        // height are real when the load size is computed.
        doOnLayout {
            val builder = DocumentRequest.Builder()
            builder.data(DocumentRequest.Source.FileSource(file))
            builder.rotationDegrees = rotation
            builder.transformations = listOf(imageTransformationFactory.create(filter))
            // For example, a 1080-pixel-wide view with no padding and a borderPadding of 48
            // requests 1032. coerceAtLeast(1) keeps the size positive when the view is smaller
            // than its padding.
            builder.size(
                (width - paddingLeft - paddingRight - borderPadding).coerceAtLeast(1),
                (height - paddingTop - paddingBottom - borderPadding).coerceAtLeast(1),
            )
            builder.centerInside = true
            // The result arrives in ImageRenderCallback, which holds a reference to this view.
            builder.destination = DocumentRequest.Destination.Callback(ImageRenderCallback(this))
            imageLoader.load(builder.build())
        }
    }

    /** Shows the loaded bitmap, then sizes the border to it. */
    private class ImageRenderCallback(private val host: CropView) : RenderCallback {
        override fun onRendered(bitmap: Bitmap) {
            host.binding.imageView.setImageBitmap(bitmap)
            // This must run after setImageBitmap, because fitBorderToBitmap reads currentBitmap
            // through checkNotNull and would throw otherwise.
            fitBorderToBitmap(host)
        }

        /**
         * Load errors are ignored, and visibility changes only through uiState.
         */
        override fun onError(exception: Exception) = Unit

        override fun onFinished() = Unit
    }

    private fun setDocCropBorderVisible(visible: Boolean) {
        val cv = binding.cropBorderView
        cv.isVisible = visible
    }

    private fun setImageVisible(visible: Boolean) {
        val cv = binding.imageView
        cv.isVisible = visible
    }

    private fun setProgressBarVisible(visible: Boolean) {
        val cv = binding.progressBar
        cv.isVisible = visible
    }

    private companion object {
        fun applyUiState(host: CropView, newUiState: CropViewUiState) {
            with(host) {
                when (newUiState) {
                    // While loading, the image stays visible beside the progress bar, and the
                    // border is hidden.
                    CropViewUiState.ImageLoading ->{
                        setImageVisible(true)
                        setProgressBarVisible(true)
                        setDocCropBorderVisible(false)
                    }
                    // During cropping, both the image and the border are hidden, leaving only the
                    // progress bar.
                    CropViewUiState.CropInProgress -> {
                        setImageVisible(visible = false)
                        setDocCropBorderVisible(visible = false)
                        setProgressBarVisible(visible = true)
                    }
                    is CropViewUiState.CropReady -> {
                        val cropShape = newUiState.cropCoords
                        setProgressBarVisible(false)
                        setImageVisible(true)
                        setDocCropBorderVisible(true)
                        with(binding.cropBorderView) {
                            val border = CropBorder(
                                topLeft = cropShape.topLeftPoint,
                                topRight = cropShape.topRightPoint,
                                bottomLeft = cropShape.bottomLeftPoint,
                                bottomRight = cropShape.bottomRightPoint,
                            )
                            // All four corners are laid out before placeEdgeHandles runs.
                            handles.let { viewHandles ->
                                layoutHandle(viewHandles.topLeft, border.topLeft)
                                layoutHandle(viewHandles.topRight, border.topRight)
                                layoutHandle(viewHandles.bottomRight, border.bottomRight)
                                layoutHandle(viewHandles.bottomLeft, border.bottomLeft)
                                placeEdgeHandles()
                            }
                            updateBorderColor()
                            invalidate()
                        }
                        // Firing the listener by hand reports coordinates set through CropReady to
                        // onCropShapeChangeListener, just as a drag would.
                        binding.cropBorderView.cropBorderChangedListener?.invoke()
                    }
                }
            }
        }

        /** Sizes the border view to the current bitmap and reports the image container once it is laid out. */
        fun fitBorderToBitmap(host: CropView) {
            // This throws IllegalStateException if the image view holds no bitmap.
            val image = checkNotNull(host.currentBitmap)
            val binding = host.binding
            val borderView = binding.cropBorderView
            val imageView = binding.imageView
            // For example, a 1000x1400 bitmap with a borderPadding of 48 gives a border view of
            // 1048x1448.
            borderView.updateLayoutParams<ViewGroup.LayoutParams> {
                width = image.width + host.borderPadding
                height = image.height + host.borderPadding
            }
            // The size is reported once, just before the next draw, so view.width and view.height
            // reflect the new bitmap. If the bitmap has been cleared by then, nothing is reported.
            imageView.doOnPreDraw { view ->
                val bitmap = host.currentBitmap ?: return@doOnPreDraw
                host.onContainerReadyListener?.invoke(
                    bitmap,
                    Size(
                        view.width,
                        view.height,
                    ),
                )
            }
        }
    }

    private class UiStateObserver(
        initialValue: CropViewUiState,
        private val host: CropView
    ) : ObservableProperty<CropViewUiState>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: CropViewUiState,
            newValue: CropViewUiState
        ) {
            // The old value is ignored, and the new state is always applied in full.
            applyUiState(host, newValue)
        }
    }

}
