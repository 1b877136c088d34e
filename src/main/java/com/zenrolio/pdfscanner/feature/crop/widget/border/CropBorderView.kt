/*
 * Shows an interactive crop frame with four draggable corners and four edge handles. Touch events
 * move handles inside the view's area minus one handle size, then recompute the edge midpoints and
 * recolour the border by a convexity check. Drawing is handed to a shared CropBorderDrawDelegate,
 * which this view configures once and keeps told of the document size and the handle being
 * dragged. On supported API levels a magnifier follows a dragged corner. A listener fires when a
 * drag ends, and getCurrentCropBorder reads the corner centres back out.
 */
package com.zenrolio.pdfscanner.feature.crop.widget.border

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Magnifier
import androidx.core.content.ContextCompat
import androidx.core.graphics.withClip
import androidx.core.graphics.withRotation
import com.zenrolio.pdfscanner.feature.crop.R
import crop.CropBorder
import crop.CropBorderDrawDelegate
import crop.CropBorderViewInjector
import crop.HiltCropBorderView
import app.extensions.center
import app.extensions.xOf
import app.extensions.yOf
import app.handles.CornerHandle
import app.handles.Handle
import app.handles.HandleSet
import app.handles.MiddleHandle
import app.perspective.CropAreaValidator
import kotlin.math.abs
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CropBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HiltCropBorderView(context, attrs, defStyle) {

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; every change is mirrored into
     * the draw delegate and redraws the view.
     */
    private var movingHandle by MovingHandleObserver()
    /**
     * Called once per finished drag, and only when a handle was actually being moved.
     */
    var cropBorderChangedListener: (() -> Unit)? = null

    /**
     * Distance from the handle's bounds to the finger at touch-down, subtracted on every move so
     * the handle does not jump to the finger.
     */
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f

    /**
     * Handle positions are clamped to 0..docWidth and 0..docHeight, so a handle's bounds never
     * extend past the view edge.
     */
    private val docWidth: Float get() = width.toFloat() - handleSize
    private val docHeight: Float get() = height.toFloat() - handleSize
    private val handleDiameter: Float get() = handleSize.toFloat() - cropBorderDrawDelegate.strokeWidth * 0.5f
    private val handleStrokeCircleRadius: Float get() = handleSize * 0.5f - cropBorderDrawDelegate.strokeWidth * 0.5f

    internal lateinit var handles: HandleSet

    /**
     * Border colours for a quadrilateral that passes or fails the convexity check.
     */
    private val validColor: Int
    private val invalidColor: Int

    lateinit var cropAreaValidator: CropAreaValidator

    private val handleStrokeWidth: Float
    private val handleSize: Int
    private val borderOffset: Int

    /**
     * Magnifier needs API 28 (P); the builder and the four-argument show() with a separate
     * magnifier position need API 29 (Q).
     */
    private val magnifierSupported: Boolean
    private val magnifierHasOffset: Boolean
    private var magnifier: Magnifier? = null
    private lateinit var cropBorderDrawDelegate: CropBorderDrawDelegate

    init {
        // Injection runs at most once and never in the layout editor.
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as CropBorderViewInjector).inject(this)
        }

        val handleFillColor = ContextCompat.getColor(context, R.color.white)
        val handleStrokeColor = ContextCompat.getColor(context, R.color.primary)

        validColor = ContextCompat.getColor(context, R.color.correct)
        invalidColor = ContextCompat.getColor(context, R.color.wrong)

        val borderBackground = ContextCompat.getColor(context, R.color.secondary_container_80)

        handleStrokeWidth = context.resources.getDimension(R.dimen.overlay_border_handle_stroke)
        handleSize = context.resources.getDimensionPixelSize(R.dimen.crop_widget_handle_size)
        val strokeWidth = context.resources.getDimension(R.dimen.overlay_border_stroke)
        borderOffset = context.resources.getDimensionPixelSize(R.dimen.overlay_border_offset)
        val magnifierCornerRadius = context.resources.getDimension(R.dimen.overlay_magnifier_corner_radius)

        val sdkInt = Build.VERSION.SDK_INT
        magnifierSupported = sdkInt >= Build.VERSION_CODES.P
        magnifierHasOffset = sdkInt >= Build.VERSION_CODES.Q

        // Each middle handle keeps references to its two corner handles, and the first and second
        // corner order here decides the sign logic in onDraw.
        val topLeft = CornerHandle()
        val topRight = CornerHandle()
        val bottomRight = CornerHandle()
        val bottomLeft = CornerHandle()

        val leftMiddle = MiddleHandle(topLeft, bottomLeft)
        val topMiddle = MiddleHandle(topLeft, topRight)
        val rightMiddle = MiddleHandle(topRight, bottomRight)
        val bottomMiddle = MiddleHandle(bottomLeft, bottomRight)

        handles = HandleSet(
            topLeft = topLeft,
            topRight = topRight,
            bottomRight = bottomRight,
            bottomLeft = bottomLeft,

            leftMiddle = leftMiddle,
            topMiddle = topMiddle,
            rightMiddle = rightMiddle,
            bottomMiddle = bottomMiddle)

        // Below API 29 the plain constructor is used, so the corner radius is not applied.
        if (magnifierSupported) {
            magnifier = if (magnifierHasOffset) {
                Magnifier.Builder(this)
                    .setCornerRadius(magnifierCornerRadius)
                    .build()
            } else {
                Magnifier(this)
            }
        }

        // Paints are configured once here; updateBorderColor later changes only the border colour.
        cropBorderDrawDelegate = CropBorderDrawDelegate(context, handles, handleSize)
        cropBorderDrawDelegate.borderPaint.color = validColor
        cropBorderDrawDelegate.handleOuterStrokePaint.color = handleFillColor
        cropBorderDrawDelegate.handleOuterPaint.color = handleFillColor
        cropBorderDrawDelegate.handleInnerPaint.color = handleStrokeColor
        cropBorderDrawDelegate.handleInnerStrokePaint.color = handleStrokeColor
        cropBorderDrawDelegate.borderPaint.strokeWidth = strokeWidth
        cropBorderDrawDelegate.backgroundColor = borderBackground
    }

    /**
     * The given point becomes the left and top of the bounds, which extend handleDiameter to the
     * right and down.
     */
    fun layoutHandle(h: Handle, center: PointF) {
        h.bounds.set(
            center.x,
            center.y,
            center.x + handleDiameter,
            center.y + handleDiameter)
    }

    /**
     * Each edge handle is laid out from the midpoint of its two corners' centres, so this must run
     * after any corner moves.
     */
    fun placeEdgeHandles() {
        handles.middleHandles.forEach { e ->
            val p1 = e.firstCornerHandle.center()
            val p2 = e.secondCornerHandle.center()
            val mx = 0.5f * (p1.x + p2.x)
            val my = 0.5f * (p1.y + p2.y)
            layoutHandle(e, PointF(mx, my))
        }
    }

    /**
     * The border turns the invalid colour as soon as the four corner centres fail the convexity
     * check; the frame is not blocked from reaching that shape.
     */
    fun updateBorderColor() {
        val corners = handles.cornerHandles.map { it.center() }
        val isOk = cropAreaValidator.isConvex(corners)
        cropBorderDrawDelegate.borderPaint.color = if (isOk) validColor else invalidColor
    }

    /**
     * Reads the current corner centres, in view coordinates, into a CropBorder.
     */
    fun getCurrentCropBorder(): CropBorder {
        val topLeft = handles.topLeft.center()
        val topRight = handles.topRight.center()
        val bottomRight = handles.bottomRight.center()
        val bottomLeft = handles.bottomLeft.center()

        return CropBorder(
            topLeft = topLeft,
            topRight = topRight,
            bottomLeft = bottomLeft,
            bottomRight = bottomRight)
    }

    override fun onDraw(canvas: Canvas) {

        val p = cropBorderDrawDelegate

        // The shared paths are reused on every frame, so each one is rewound before it is rebuilt.
        val docClipPath = p.clipPath
        docClipPath.rewind()
        p.buildClipPath(docClipPath)
        docClipPath.close()

        // Dim everything inside the document area except the cropped region
        canvas.withClip(p.offset, p.offset, p.docWidth + p.offset, p.docHeight + p.offset) {
            val count2 = save()
            // clipOutPath exists from API 26; older versions get the same effect with the
            // DIFFERENCE region op.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                clipOutPath(docClipPath)
            } else {
                @Suppress("DEPRECATION")
                canvas.clipPath(docClipPath, Region.Op.DIFFERENCE)
            }
            try {
                drawColor(p.backgroundColor)
            } finally {
                // Restoring in finally undoes the clip-out even if drawing throws, so the border
                // and handles are not clipped.
                restoreToCount(count2)
            }
        }

        val borderPath = p.borderPath
        borderPath.rewind()
        p.buildBorderPath(borderPath)
        borderPath.close()
        val paint = p.borderPaint
        canvas.drawPath(borderPath, paint)

        // The outer radius is derived from the delegate's offset, and the inner radius is the
        // handle diameter minus one stroke, halved.
        val handleOuterStrokeRadius = p.offset - p.strokeWidth * 0.5f
        val handleInnerRadius = (p.handleDiameter - p.strokeWidth) * 0.5f
        val handleInnerStrokeRadius = handleInnerRadius - p.strokeWidth * 0.5f

        val handles = p.handles

        handles.cornerHandles.forEach { h ->
            if (h != p.movingHandle) {
                val cx = p.offset + xOf(h)
                val cy = p.offset + yOf(h)
                canvas.drawCircle(cx, cy, handleOuterStrokeRadius, p.handleOuterPaint)
                canvas.drawCircle(cx, cy, handleInnerStrokeRadius, p.handleInnerPaint)
            }
        }

        // Each edge handle is rotated to follow the angle of its edge
        run {
            val h = handles.leftMiddle
            val cx = p.offset + xOf(h)
            val cy = p.offset + yOf(h)
            // The reference point is placed far to the right on the horizontal line through the
            // end corner, and the sign depends on which corner is lower, so the handle turns with
            // the edge in either direction.
            val sign = if (yOf(h.firstCornerHandle) >= yOf(h.secondCornerHandle)) 1 else -1
            p.startPoint.x = xOf(h.firstCornerHandle)
            p.startPoint.y = yOf(h.firstCornerHandle)
            p.endPoint.x = xOf(h.secondCornerHandle)
            p.endPoint.y = yOf(h.secondCornerHandle)

            p.referencePoint.x = 10000f
            p.referencePoint.y = p.endPoint.y

            val angle = 90f + sign * p.angle(p.startPoint, p.referencePoint, p.endPoint)
            canvas.withRotation(angle, cx, cy) { p.drawHandle(canvas, h) }
        }

        run {
            val h = handles.topMiddle
            val cx = p.offset + xOf(h)
            val cy = p.offset + yOf(h)
            // Same scheme for the top edge, with the reference point far below the end corner on
            // its vertical line and the sign chosen by which corner is further right.
            val sign = if (xOf(h.firstCornerHandle) >= xOf(h.secondCornerHandle)) -1 else 1
            p.startPoint.x = xOf(h.firstCornerHandle)
            p.startPoint.y = yOf(h.firstCornerHandle)
            p.endPoint.x = xOf(h.secondCornerHandle)
            p.endPoint.y = yOf(h.secondCornerHandle)
            p.referencePoint.x = p.endPoint.x
            p.referencePoint.y = 10000f

            val angle = sign * p.angle(p.startPoint, p.referencePoint, p.endPoint)
            canvas.withRotation(angle, cx, cy) { p.drawHandle(canvas, h) }
        }

        run {
            val h = handles.rightMiddle
            val cx = p.offset + xOf(h)
            val cy = p.offset + yOf(h)
            // The right edge mirrors the left edge: the reference point lies far to the left and
            // the sign is inverted.
            val sign = if (yOf(h.firstCornerHandle) >= yOf(h.secondCornerHandle)) -1 else 1
            p.startPoint.x = xOf(h.firstCornerHandle)
            p.startPoint.y = yOf(h.firstCornerHandle)
            p.endPoint.x = xOf(h.secondCornerHandle)
            p.endPoint.y = yOf(h.secondCornerHandle)
            p.referencePoint.x = -10000f
            p.referencePoint.y = p.endPoint.y

            val ccw = p.angle(p.startPoint, p.referencePoint, p.endPoint)
            val angle = 90f + sign * ccw
            canvas.withRotation(angle, cx, cy) { p.drawHandle(canvas, h) }
        }

        run {
            val h = handles.bottomMiddle
            val cx = p.offset + xOf(h)
            val cy = p.offset + yOf(h)
            // The bottom edge mirrors the top edge: the reference point lies far above, with the
            // opposite sign.
            val sign = if (xOf(h.firstCornerHandle) >= xOf(h.secondCornerHandle)) 1 else -1
            p.startPoint.x = xOf(h.firstCornerHandle)
            p.startPoint.y = yOf(h.firstCornerHandle)
            p.endPoint.x = xOf(h.secondCornerHandle)
            p.endPoint.y = yOf(h.secondCornerHandle)
            p.referencePoint.x = p.endPoint.x
            p.referencePoint.y = -10000f

            val angle = sign * p.angle(p.startPoint, p.referencePoint, p.endPoint)
            canvas.withRotation(angle, cx, cy) { p.drawHandle(canvas, h) }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The delegate's clip rectangle uses these sizes, so they are updated on every layout pass
        // before drawing.
        cropBorderDrawDelegate.docWidth = docWidth
        cropBorderDrawDelegate.docHeight = docHeight

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {

                // Hit areas are the handle bounds grown by the handle stroke width on every side.
                // When areas overlap, the first match in allHandles wins.
                val handle = handles.allHandles.firstOrNull { h ->
                    val r = RectF(h.bounds)
                    r.inset(-handleStrokeWidth, -handleStrokeWidth)
                    val x = e.x
                    val y = e.y
                    r.contains(x, y)
                }

                if (handle != null) {
                    movingHandle = handle
                    val x = e.x
                    val y = e.y
                    val r = handle.bounds
                    val cx1 = r.left
                    val cy1 = r.top
                    val cx2 = r.right
                    val cy2 = r.bottom
                    val scaledStrokeWidth = cropBorderDrawDelegate.strokeWidth * 0.5f
                    val minTouchToCenter = 0.5f * scaledStrokeWidth + handleStrokeCircleRadius
                    // Inside the bounds the offset is the finger's distance from the left or top
                    // edge: left 100, right 140, touch at 120 gives 20. A touch in the grown
                    // margin past the right or bottom edge uses the second formula instead.
                    touchOffsetX = if (x <= cx2) x - cx1 else (x - cx2 + r.width() * 0.5f) + minTouchToCenter
                    touchOffsetY = if (y <= cy2) y - cy1 else (y - cy2 + r.height() * 0.5f) + minTouchToCenter
                }
            }
            // The listener fires before the handle is cleared, so it only runs for real drags.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (movingHandle != null)
                    cropBorderChangedListener?.invoke()
                movingHandle = null
                if (magnifierSupported) magnifier?.dismiss()
            }

            MotionEvent.ACTION_MOVE -> {
                // A move without a handle grabbed at touch-down is consumed and ignored.
                val handle = movingHandle ?: return true
                val isMovingCornerHandle = handle is CornerHandle
                // The magnifier source is this pre-move centre.
                val cx = handle.bounds.centerX()
                val cy = handle.bounds.centerY()
                // Because xOf(handle) cancels out, a corner's new left edge is e.x minus
                // touchOffsetX: finger at 300 with offset 20 puts it at 280, then it is clamped to
                // 0..docWidth.
                val dx = e.x - xOf(handle) - touchOffsetX
                val dy = e.y - yOf(handle) - touchOffsetY

                when (handle) {
                    is CornerHandle ->
                        layoutHandle(
                            handle, PointF(
                                (xOf(handle) + dx).coerceIn(0f, docWidth),
                                (yOf(handle) + dy).coerceIn(0f, docHeight)
                            )
                        )
                    is MiddleHandle -> {
                        val h1 = handle.firstCornerHandle
                        val h2 = handle.secondCornerHandle

                        val p1: PointF
                        val p2: PointF

                        // A mostly horizontal edge moves vertically, otherwise horizontally
                        if (abs(xOf(h1) - xOf(h2)) > abs(yOf(h1) - yOf(h2))) {
                            val newY1 = (yOf(h1) + dy).coerceIn(0f, docHeight)
                            val newY2 = (yOf(h2) + dy).coerceIn(0f, docHeight)
                            p1 = PointF(xOf(h1), newY1)
                            p2 = PointF(xOf(h2), newY2)
                        } else {
                            val newX1 = (xOf(h1)+ dx).coerceIn(0f, docWidth)
                            val newX2 = (xOf(h2) + dx).coerceIn(0f, docWidth)
                            p1 = PointF(newX1, yOf(h1))
                            p2 = PointF(newX2, yOf(h2))
                        }
                        layoutHandle(h1, p1)
                        layoutHandle(h2, p2)
                    }
                }

                // Edge handles and border colour are refreshed after every move, so midpoints and
                // validity never lag behind the corners.
                placeEdgeHandles()
                updateBorderColor()
                // The magnifier only follows corner drags. On API 29+ the magnified window is
                // drawn borderOffset above the finger, at the old centre's x.
                if (isMovingCornerHandle) {
                    val magnifierY = e.y - borderOffset
                    if (magnifierSupported) {
                        if (magnifierHasOffset) {
                            magnifier?.show(cx, cy, cx, magnifierY)
                        } else {
                            magnifier?.show(cx, cy)
                        }
                    }
                }
                invalidate()
            }
        }
        // Every event is consumed, including ones that miss all handles, so the view keeps
        // receiving the rest of the gesture.
        return true
    }

    /**
     * Keeps the delegate's copy of the dragged handle in sync, so onDraw can skip that corner, and
     * redraws after every change.
     */
    private inner class MovingHandleObserver: ObservableProperty<Handle?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: Handle?, newValue: Handle?) {
            cropBorderDrawDelegate.movingHandle = newValue
            invalidate()
        }
    }
}
