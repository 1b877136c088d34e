package crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import app.extensions.xOf
import app.extensions.yOf
import app.handles.Handle
import app.handles.HandleSet
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Paints, paths and geometry the crop border view draws with. Handle points are in document
 * space; drawing adds [offset] so a handle at the document edge stays inside the view.
 */
class CropBorderDrawDelegate(
    @Suppress("unused") private val context: Context,
    val handles: HandleSet,
    handleSize: Int,
) {
    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    val handleOuterStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    val handleOuterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    val handleInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    val handleInnerStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /** Color drawn over the document outside the crop area. */
    var backgroundColor: Int = 0

    var docWidth: Float = 0f
    var docHeight: Float = 0f

    /** The handle being dragged; it is not drawn. */
    var movingHandle: Handle? = null

    /** Half a handle: the margin between the view edge and the document edge. */
    val offset: Float = handleSize * 0.5f

    val strokeWidth: Float get() = borderPaint.strokeWidth

    val handleDiameter: Float get() = offset * 2f - strokeWidth * 0.5f

    val clipPath = Path()
    val borderPath = Path()

    // Scratch points for the edge-handle angles, reused every frame.
    val startPoint = PointF()
    val endPoint = PointF()
    val referencePoint = PointF()

    private val handleRect = RectF()

    /** The crop quad in view coordinates, corners clockwise from the top-left. */
    fun buildClipPath(path: Path) {
        addQuad(path)
    }

    fun buildBorderPath(path: Path) {
        addQuad(path)
        path.close()
    }

    private fun addQuad(path: Path) {
        val corners = handles.cornerHandles
        path.moveTo(offset + xOf(corners[0]), offset + yOf(corners[0]))
        for (i in 1 until corners.size) {
            path.lineTo(offset + xOf(corners[i]), offset + yOf(corners[i]))
        }
    }

    /**
     * The angle in degrees, 0..180, at [end] between the directions to [start] and to
     * [reference].
     */
    fun angle(start: PointF, reference: PointF, end: PointF): Float {
        val toStart = Math.toDegrees(atan2((start.y - end.y).toDouble(), (start.x - end.x).toDouble()))
        val toReference = Math.toDegrees(atan2((reference.y - end.y).toDouble(), (reference.x - end.x).toDouble()))
        var difference = abs(toStart - toReference)
        if (difference > 180.0) difference = 360.0 - difference
        return difference.toFloat()
    }

    /**
     * Draws an edge handle as an upright pill around its point; the caller rotates the canvas to
     * the edge.
     */
    fun drawHandle(canvas: Canvas, handle: Handle) {
        if (handle == movingHandle) return
        val cx = offset + xOf(handle)
        val cy = offset + yOf(handle)
        val halfWidth = handleDiameter * 0.25f
        val halfHeight = handleDiameter * 0.6f
        handleRect.set(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight)
        canvas.drawRoundRect(handleRect, halfWidth, halfWidth, handleOuterPaint)
        val inset = strokeWidth
        handleRect.inset(inset, inset)
        val innerRadius = (halfWidth - inset).coerceAtLeast(0f)
        canvas.drawRoundRect(handleRect, innerRadius, innerRadius, handleInnerPaint)
    }
}
