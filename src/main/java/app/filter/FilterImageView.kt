/*
 * Draws an image with rounded corners and a 1 dp border that is visible only when the image's
 * dominant color is light. After an image is set, onImageLoaded runs maybeShowBorder in the view
 * tree's lifecycle scope, either now or on attach through AttachListener. maybeShowBorder gets a
 * bitmap, builds a palette off the main thread, and sets strokeColor to the gray stroke or a
 * transparent one. Setting imageCornerSize rebuilds the shape model through CornerSizeObserver.
 */
package app.filter

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.palette.graphics.Palette
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.platform.DispatcherProvider
import app.platform.DispatcherProviderImpl
import com.zenrolio.pdfscanner.R
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.withContext
import themes.getColorByAttr
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import com.google.android.material.R as MaterialR

class FilterImageView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ShapeableImageView(context, attrs, defStyleAttr) {
        // Each assignment rebuilds the shape appearance. The initial 0 gives square corners until
        // a size is set.
        var imageCornerSize: Float by CornerSizeObserver(0f, this)
        private val stroke: ColorStateList by lazy {
            checkNotNull(ContextCompat.getColorStateList(context, R.color.bg_border_gray_2))
        }
        // A fully transparent stroke hides the border while the stroke width and padding stay in
        // place.
        private val transparentStroke = ColorStateList.valueOf(0)
        var dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()

        init {
            setImageDrawable(ColorDrawable(context.getColorByAttr(MaterialR.attr.colorSurface)))
            shapeAppearanceModel =
                ShapeAppearanceModel
                    .builder()
                    .setAllCornerSizes(imageCornerSize)
                    .setAllCorners(RoundedCornerTreatment())
                    .build()
            strokeColor = transparentStroke
            // This is 1 dp in pixels, using system display metrics. Half of it, rounded, becomes
            // the padding on every side; for example, a 3 px width gives 1.5, which rounds to 2
            // px.
            strokeWidth =
                TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f,
                        Resources.getSystem().displayMetrics,
                    )
            (strokeWidth * 0.5f).roundToInt().let { setPadding(it, it, it, it) }
        }

        /** Checks the border once the image is loaded, now or when the view is attached. */
        fun onImageLoaded() {
            // If there is no lifecycle owner, nothing is launched and the border stays as it was.
            if (isAttachedToWindow) {
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch { maybeShowBorder() }
            } else {
                // Each call made while the view is detached adds a new listener, and each listener
                // removes itself on attach.
                addOnAttachStateChangeListener(AttachListener(this, this))
            }
        }

        // Shows the border only when the dominant color of the image is light.
        internal suspend fun maybeShowBorder() {
            // This is compared with the HSL lightness component at index 2, which ranges from 0 to
            // 1.
            val lightnessThreshold = 0.5f
            val imageLuminance =
                withContext(dispatcherProvider.default) {
                    // Reuses the bitmap of a BitmapDrawable. Any other drawable is drawn into a
                    // new bitmap.
                    val bitmap =
                        (drawable as? BitmapDrawable)?.bitmap
                            ?: withContext(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    dispatcherProvider.default
                                } else {
                                    (dispatcherProvider.main as MainCoroutineDispatcher).immediate
                                },
                            ) {
                                drawable.toBitmap()
                            }
                    val palette = Palette.from(bitmap).generate()
                    // Only a bitmap created here is recycled; the drawable's own bitmap is left
                    // untouched.
                    if (bitmap != (drawable as? BitmapDrawable)?.bitmap) {
                        bitmap.recycle()
                    }
                    (palette.dominantSwatch?.hsl ?: DEFAULT_HSL)[2]
                }
            // This runs after withContext returns, back on the caller's dispatcher, which is the
            // main thread when launched from lifecycleScope.
            strokeColor =
                if (imageLuminance >= lightnessThreshold) {
                    stroke
                } else {
                    transparentStroke
                }
        }

        // Rebuilds the whole shape model on every assignment and reads the new value back from the
        // view.
        private class CornerSizeObserver(
            initialValue: Float,
            private val view: FilterImageView,
        ) : ObservableProperty<Float>(initialValue) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: Float,
                newValue: Float,
            ) {
                view.shapeAppearanceModel =
                    ShapeAppearanceModel
                        .builder()
                        .setAllCornerSizes(view.imageCornerSize)
                        .setAllCorners(RoundedCornerTreatment())
                        .build()
            }
        }

        companion object {
            // Used when the palette has no dominant swatch; lightness 1 counts as light.
            private val DEFAULT_HSL = floatArrayOf(0f, 0f, 1f)
        }
    }
