package ui.ripple

import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * A [RippleDrawable] that only updates its color and radius when they change. An unbounded
 * instance reports itself as projected while its dirty bounds are being computed.
 */
internal class CommonRippleDrawable(private val bounded: Boolean) :
    RippleDrawable(ColorStateList.valueOf(android.graphics.Color.BLACK), null, if (bounded) { ColorDrawable(
        android.graphics.Color.WHITE) } else null) {

    /** True while [getDirtyBounds] runs for an unbounded ripple. */
    private var inDirtyBounds: Boolean = false

    private var rippleColor: Color? = null

    /** Previously requested radius */
    private var rippleRadius: Int? = null

    /**
     * Sets corresponding ripple color
     *
     * @param color ripple color, whose alpha is replaced by the computed one
     * @param alpha ripple alpha, doubled before Android P and capped at 1
     */
    public fun setRippleColor(color: Color, alpha: Float) {
        // Alpha is doubled below Android P and then capped at 1: 0.3 becomes 0.6, and 0.7 becomes
        // 1.
        val finalAlpha = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            (alpha * 2)
        } else {
            alpha
        }.coerceAtMost(1f)

        val colorWithAlpha = color.copy(
            alpha = finalAlpha
        )

        // setColor is called only when the alpha-adjusted color differs, so repeated identical
        // calls leave the drawable untouched.
        if (rippleColor == null || rippleColor!! != colorWithAlpha) {
            rippleColor = colorWithAlpha
            setColor(ColorStateList.valueOf(colorWithAlpha.toArgb()))
        }
    }

    public fun setRippleRadius(radius: Int) {
        // The first call always applies, because rippleRadius starts null; after that, an
        // unchanged radius is skipped.
        if (rippleRadius == null || rippleRadius != radius) {
            rippleRadius = radius
            Api21.setRadius(
                ripple = this,
                radius = radius
            )
        }
    }

    // The flag is raised only around super.getDirtyBounds, so isProjected is true just during that
    // call and is always false for bounded ripples.
    override fun getDirtyBounds(): Rect {
        if (!bounded) inDirtyBounds = true
        val dirtyBounds = super.getDirtyBounds()
        inDirtyBounds = false
        return dirtyBounds
    }

    // Unbounded ripples report themselves as projected only while their dirty bounds are computed.
    override fun isProjected(): Boolean = inDirtyBounds

    internal object Api21 {
        public fun setRadius(ripple: RippleDrawable, radius: Int): Unit = ripple.setRadius(
            radius
        )
    }

    companion object
}
