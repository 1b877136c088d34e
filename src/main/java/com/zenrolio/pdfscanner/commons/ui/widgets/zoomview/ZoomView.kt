package com.zenrolio.pdfscanner.commons.ui.widgets.zoomview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import zoom.OnScaleChangedListener

/**
 * An image view that fits its image and lets the user zoom it with two fingers (1x to [MAX_SCALE])
 * and move the zoomed image with one finger. Listeners hear every scale change.
 */
class ZoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val scaleChangedListeners: MutableList<OnScaleChangedListener> = mutableListOf()

    var scale: Float = 1f
        private set

    private val zoomMatrix = Matrix()
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newScale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            val factor = newScale / scale
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            setZoomScale(newScale)
            keepInBounds()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) resetZoom()
        return changed
    }

    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        resetZoom()
    }

    /** Fits the image in the view, centred, and goes back to scale 1. */
    fun resetZoom() {
        val image = drawable ?: return
        if (width == 0 || height == 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return
        zoomMatrix.setRectToRect(
            RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER,
        )
        setZoomScale(1f)
        imageMatrix = zoomMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            MotionEvent.ACTION_MOVE -> if (scale > 1f && !scaleDetector.isInProgress && event.pointerCount == 1) {
                zoomMatrix.postTranslate(event.x - lastX, event.y - lastY)
                keepInBounds()
                lastX = event.x
                lastY = event.y
            }
        }
        // While zoomed the parent (a pager) must not take the gesture.
        parent?.requestDisallowInterceptTouchEvent(scale > 1f || event.pointerCount > 1)
        return true
    }

    /** Keeps the zoomed image over the view: no empty band opens at an edge while it is larger than the view. */
    private fun keepInBounds() {
        val image = drawable ?: return
        val bounds = RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
        zoomMatrix.mapRect(bounds)
        val dx = when {
            bounds.width() <= width -> width / 2f - bounds.centerX()
            bounds.left > 0 -> -bounds.left
            bounds.right < width -> width - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.height() <= height -> height / 2f - bounds.centerY()
            bounds.top > 0 -> -bounds.top
            bounds.bottom < height -> height - bounds.bottom
            else -> 0f
        }
        zoomMatrix.postTranslate(dx, dy)
        imageMatrix = zoomMatrix
        onMatrixChangeListener?.invoke(Matrix(zoomMatrix))
    }

    private var onMatrixChangeListener: ((Matrix) -> Unit)? = null

    /** The listener hears the image matrix after each zoom or move. */
    fun setOnMatrixChangeListener(listener: ((Matrix) -> Unit)?) {
        onMatrixChangeListener = listener
    }

    /** Shows the image with the given matrix (a zoom kept from another image of the same size). */
    fun applyMatrix(matrix: Matrix) {
        zoomMatrix.set(matrix)
        val values = FloatArray(9)
        matrix.getValues(values)
        val image = drawable
        if (image != null && image.intrinsicWidth > 0 && width > 0) {
            val fitScale = minOf(width / image.intrinsicWidth.toFloat(), height / image.intrinsicHeight.toFloat())
            setZoomScale((values[Matrix.MSCALE_X] / fitScale).coerceIn(1f, MAX_SCALE))
        }
        imageMatrix = zoomMatrix
    }

    private fun setZoomScale(newScale: Float) {
        if (newScale == scale) return
        scale = newScale
        scaleChangedListeners.toList().forEach { it.onScaleChanged(newScale) }
    }

    private companion object {
        const val MAX_SCALE = 4f
    }
}
