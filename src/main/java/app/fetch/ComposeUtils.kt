/*
 * Standalone helpers: an Animatable factory with a 0.01 visibility threshold, a composable-lambda
 * invoker, a FetchController factory, in-place 4x4 row-major matrix multiplication, and scaling of
 * a TextView's left or start drawable from its XML attributes. Only the two matrix functions call
 * each other.
 */
package app.fetch

import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.Animatable
import androidx.core.content.res.ResourcesCompat
import remoteconfig.RemoteConfigClient

private const val NS_ANDROID = "http://schemas.android.com/apk/res/android"
private const val NS_APP = "http://schemas.android.com/apk/res-auto"

fun createFloatSpring(other: Float) =
    Animatable(other, 0.01f)


@Composable
fun (@Composable () -> Unit).invokeComposable() {
    invoke()
}

fun createController(client: RemoteConfigClient): FetchController =
    FetchController(client)

/**
 * Stores other × receiver: entry i uses row i / 4 of other and column i % 4 of the receiver, so i
 * = 6 pairs other[4..7] with receiver[2], [6], [10], [14].
 */
fun FloatArray.multiplyMatrices(other: FloatArray) {
    // This matrix is also an operand, so every product is computed before it is overwritten
    val result = FloatArray(16)
    for (i in 0 until 16) {
        result[i] = multiplyRowColumn(i / 4, other, this, i % 4)
    }
    result.copyInto(this)
}

/**
 * Dots a row of left with a column of right; both arrays must hold at least 16 row-major entries.
 */
fun multiplyRowColumn(
    row: Int,
    left: FloatArray,
    right: FloatArray,
    col: Int
): Float {
    var result = 0.0f
    for (i in 0 until 4) {
        result += left[row * 4 + i] * right[i * 4 + col]
    }
    return result
}

fun TextView.applyCompoundDrawables(attrs: AttributeSet?) {
    if (attrs == null) return

    val resources = context.resources

    // A scale of exactly 1 skips everything. Otherwise the first of the four attributes that names
    // a loadable drawable wins, and 0 means the attribute is absent.
    val scale = ResourcesCompat.getFloat(resources, 2131165358)
    if (scale != 1f) {

        var drawable: Drawable? = null
        var resId = attrs.getAttributeResourceValue(NS_ANDROID, "drawableLeft", 0)
        if (resId != 0) drawable = AppCompatResources.getDrawable(context, resId)

        if (drawable == null) {
            resId = attrs.getAttributeResourceValue(NS_ANDROID, "drawableStart", 0)
            if (resId != 0) drawable = AppCompatResources.getDrawable(context, resId)
        }

        if (drawable == null) {
            resId = attrs.getAttributeResourceValue(NS_APP, "drawableLeftCompat", 0)
            if (resId != 0) drawable = AppCompatResources.getDrawable(context, resId)
        }

        if (drawable == null) {
            resId = attrs.getAttributeResourceValue(NS_APP, "drawableStartCompat", 0)
            if (resId != 0) drawable = AppCompatResources.getDrawable(context, resId)
        }

        drawable?.let {
            // The scaled size is truncated, e.g. 24 × 1.5 = 36 px. The other three compound slots
            // are cleared.
            val w = (it.intrinsicWidth * scale).toInt()
            val h = (it.intrinsicHeight * scale).toInt()
            it.setBounds(0, 0, w, h)
            setCompoundDrawables(it, null, null, null)
        }
    }
}
