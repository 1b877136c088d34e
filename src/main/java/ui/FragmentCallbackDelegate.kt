package ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import color.DoubleTransform
import color.RgbColorSpace

/**
 * kind must be a (String, Bundle) -> Unit for fragment results, or an RgbColorSpace for transform.
 */
class FragmentCallbackDelegate(
    private val kind: Any,
) : FragmentResultListener, DoubleTransform {

    override fun onFragmentResult(requestKey: String, value: Bundle) {
        @Suppress("UNCHECKED_CAST")
        (kind as (String, Bundle) -> Unit).invoke(requestKey, value)
    }

    override fun transform(p1: Double): Double {
        val colorSpace = kind as RgbColorSpace
        // Input is clamped to the color space range first; for example, a value above maxValue
        // becomes maxValue.
        val clamped: Double = p1.coerceIn(colorSpace.minValue, colorSpace.maxValue)
        return colorSpace.transferFunction.transform(clamped)
    }
}
