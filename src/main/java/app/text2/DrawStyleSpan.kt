/*
 * Copies a Compose DrawStyle onto the Android paint of spanned text. Fill switches the paint to
 * fill. Stroke sets the stroke style, width, miter, join, cap and path effect. Any other DrawStyle
 * leaves the paint as it was.
 */
package app.text2

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(
    /**
     * 描画スタイル
     */
    val drawStyle: DrawStyle
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is left alone, as is any DrawStyle that is neither Fill nor Stroke.
        if (paint == null) {
            return
        }

        val notnullStyle = drawStyle

        // Fill changes only the style, so any stroke width, miter, join, cap or path effect
        // already on the paint stays there.
        if (notnullStyle == Fill) {
            // Paint.Styleを塗りつぶしに置き換える
            paint.style = Paint.Style.FILL

            return
        } else if (notnullStyle is Stroke) {
            // Paint.Styleを線に置き換える
            paint.style = Paint.Style.STROKE

            // StrokeWidthを置き換える
            paint.strokeWidth = notnullStyle.width

            // StrokeMiterを置き換える
            paint.strokeMiter = notnullStyle.miter

            // StrokeJoinを置き換える
            val join = when (notnullStyle.join) {
                // Unknown join values fall back to miter, just as unknown cap values fall back to
                // butt below.
                StrokeJoin.Miter -> Paint.Join.MITER
                StrokeJoin.Round -> Paint.Join.ROUND
                StrokeJoin.Bevel -> Paint.Join.BEVEL
                else -> Paint.Join.MITER
            }
            paint.strokeJoin = join

            // StrokeCapを置き換える
            val cap = when (notnullStyle.cap) {
                StrokeCap.Butt -> Paint.Cap.BUTT
                StrokeCap.Round -> Paint.Cap.ROUND
                StrokeCap.Square -> Paint.Cap.SQUARE
                else -> Paint.Cap.BUTT
            }
            paint.strokeCap = cap

            // PathEffectを置き換える
            val notnullAndroidPathEffect = notnullStyle.pathEffect
            // A Stroke without a path effect clears any effect the paint already holds rather than
            // keeping it.
            if (notnullAndroidPathEffect != null) {
                paint.pathEffect = notnullAndroidPathEffect.asAndroidPathEffect()
            } else {
                paint.pathEffect = null
            }

            return
        }
    }
}
