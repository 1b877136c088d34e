/*
 * Reports whether the content drawn behind the status bar is light or dark, emitting each result
 * on lightnessFlow. onScrollChanged is the entry point. Past the threshold it emits the window's
 * own bar appearance right away. At or above the top, it queues a reset, which is debounced and
 * then triggers checkViewLightness. That method draws the status-bar strip of the view into a
 * half-size bitmap and averages its luminance off the main thread.
 */
package subscription.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ViewLightDarkAnalyzer(private val view: View, viewLifecycleOwner: LifecycleOwner) {

    /**
     * Read once at construction; later changes to the bar appearance are not picked up.
     */
    val isLightAppearance: Boolean = if (Build.VERSION.SDK_INT >= 34) {
        val controller = view.getWindowInsetsController()
        (controller?.systemBarsAppearance ?: 0) and 8 != 0
    } else {
        ViewCompat.getWindowInsetsController(view)?.isAppearanceLightStatusBars ?: false
    }

    /**
     * Conflated, so a burst of scroll events leaves at most one pending reset.
     */
    private val resetChannel = Channel<Unit>(Channel.CONFLATED)
    /**
     * trySend on this channel never suspends; it reports failure instead when the buffer is full.
     */
    private val lightnessChannel = Channel<Boolean>(Channel.BUFFERED)
    val lightnessFlow = lightnessChannel.receiveAsFlow()

    private val statusBarHeight: Int = run {
        val context = view.context
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        context.resources.getDimensionPixelSize(resourceId)
    }
    /**
     * With the default of 0, only a scroll position at or above 0 counts as the top.
     */
    var threshold = 0
    /**
     * Starts true, so a null scroll value before any real one still triggers a check.
     */
    private var isTopReached = true

    init {
        // The collector lives in the lifecycle scope and stops with it. The 100 ms debounce lets
        // scrolling settle before a bitmap is drawn.
        resetChannel.receiveAsFlow()
            .buffer(Channel.CONFLATED)
            .debounce(100L)
            .onEach {
                checkViewLightness()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun onScrollChanged(scrollY: Int?) {
        // A null position re-runs the check only while the view is known to be at the top.
        if (scrollY == null) {
            if (isTopReached) {
                resetChannel.trySend(Unit)
            }
        } else if (scrollY <= threshold) {
            isTopReached = true
            resetChannel.trySend(Unit)
        } else {
            isTopReached = false
            lightnessChannel.trySend(isLightAppearance)
        }
    }

    /**
     * Both sides are halved and the canvas is scaled by 0.5 so the whole strip fits. For example,
     * a 1080-wide view with a 72-pixel strip yields a 540×36 bitmap.
     */
    private suspend fun captureHalfSizeBitmap(view: View, viewHeight: Int): Bitmap? {
        val bitmapWidth = view.width / 2
        val bitmapHeight = viewHeight / 2
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return null
        }

        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(0.5f, 0.5f)

        // Drawing happens on the main dispatcher even though the caller runs on Default.
        withContext(Dispatchers.Main) {
            view.draw(canvas)
        }
        return bitmap
    }

    /**
     * Runs on Default because the per-pixel loop visits every pixel of the bitmap; a null capture
     * ends the check without emitting.
     */
    private suspend fun checkViewLightness(): Unit = withContext(Dispatchers.Default) {
        val bitmap = captureHalfSizeBitmap(view, statusBarHeight) ?: return@withContext

        var averageLightness = 0.0
        var pixelCount = 0

        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                val pixel = bitmap.getPixel(x, y)
                averageLightness += ColorUtils.calculateLuminance(pixel)
                pixelCount++
            }
        }

        // Light when the mean luminance of the captured area is at least one half
        val isLight = (averageLightness / pixelCount >= 0.5)
        // isTopReached is rechecked on the main thread so that a result finished after the user
        // scrolled past the threshold is dropped instead of overriding the direct emission.
        withContext(Dispatchers.Main) {
            if (isTopReached) {
                lightnessChannel.send(isLight)
            }
        }
    }
}
