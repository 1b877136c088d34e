/*
 * Implements CIE L*a*b* relative to Illuminant.whitePoint. fromXyz and toXyz work in place on a
 * three-element array and clamp Lab to L 0..100 and a, b -128..128, the bounds that getMinValue
 * and getMaxValue report. toXy and toZ split the toXyz result into packed X, Y and a separate Z,
 * and convertToColor repeats fromXyz before handing Lab to ColorConverter.convert.
 */
package color

import clamp.clampNtoN
import graphics.ColorConverter
import kotlin.math.pow

internal class LabColorSpace(
    name: String,
    id: Int
) : ColorSpace2(name, ColorSpaceFactory.labModel, id) {

    /**
     * Component 0 is L, and any other component gets the shared a/b bound.
     */
    override fun getMinValue(component: Int) = if (component == 0) 0.0f else -128.0f

    override fun getMaxValue(component: Int) = if (component == 0) 100.0f else 128.0f

    override fun fromXyz(v: FloatArray): FloatArray {
        // XYZ relative to the white point
        val l = v[0] / Illuminant.whitePoint[0]
        val m = v[1] / Illuminant.whitePoint[1]
        val n = v[2] / Illuminant.whitePoint[2]

        val l2: Float
        val m2: Float
        val n2: Float
        // CIE cube-root branch with epsilon 216/24389; below it, the linear segment 7.787 * t +
        // 16/116 replaces the steep cube root near zero. Example: XYZ equal to the white point
        // gives t = 1, then f = 1, L = 100, a = b = 0.
        if (l > 216.0f / 24389.0f) {
            l2 = l.toDouble().pow((1.0f / 3.0f).toDouble()).toFloat()
        } else {
            l2 = l * 7.787037f + 0.13793103f
        }

        if (m > 216.0f / 24389.0f) {
            m2 = m.toDouble().pow((1.0f / 3.0f).toDouble()).toFloat()
        } else {
            m2 = m * 7.787037f + 0.13793103f
        }

        if (n > 216.0f / 24389.0f) {
            n2 = n.toDouble().pow((1.0f / 3.0f).toDouble()).toFloat()
        } else {
            n2 = n * 7.787037f + 0.13793103f
        }

        val a = 500.0f * (l2 - m2)
        val b = 200.0f * (m2 - n2)

        // Clamp to 0..100, -128..128
        v[0] = clampNtoN(116.0f * m2 - 16.0f, 0.0f, 100.0f)
        v[1] = clampNtoN(a, -128.0f, 128.0f)
        v[2] = clampNtoN(b, -128.0f, 128.0f)
        // The same array is returned, so the caller's XYZ values are overwritten.
        return v
    }

    override fun toXyz(v: FloatArray): FloatArray {
        // Clamp to 0..100, -128..128
        v[0] = clampNtoN(v[0], 0.0f, 100.0f)
        v[1] = clampNtoN(v[1], -128.0f, 128.0f)
        v[2] = clampNtoN(v[2], -128.0f, 128.0f)

        // n, l and m are f(Y), f(X) and f(Z). With L = 100 and a = b = 0, all three are 1, which
        // gives the white point; with L = 0, n = 16/116 falls below 6/29 and the linear branch
        // yields Y = 0.
        val n = (v[0] + 16.0f) / 116.0f
        val l = n + 0.002f * v[1]
        val m = n - 0.005f * v[2]
        // 108/841 equals 3 * (6/29)^2, the slope that inverts the forward linear segment below the
        // 6/29 knee.
        val p = if (l > 6.0f / 29.0f)
            l * l * l
        else
            108.0f / 841.0f * (l - 4.0f / 29.0f)
        val q = if (n > 6.0f / 29.0f)
            n * n * n
        else
            108.0f / 841.0f * (n - 4.0f / 29.0f)
        val r = if (m > 6.0f / 29.0f)
            m * m * m
        else
            108.0f / 841.0f * (m - 4.0f / 29.0f)

        val whitePoint = Illuminant.whitePoint

        v[0] = p * whitePoint[0]
        v[1] = q * whitePoint[1]
        v[2] = r * whitePoint[2]

        return v
    }

    override fun toXy(v0: Float, v1: Float, v2: Float): Long {
        // Clamp to 0..100, -128..128
        val l = clampNtoN(v0, 0.0f, 100.0f)
        val a = clampNtoN(v1, -128.0f, 128.0f)

        // Only L and a feed X and Y, so v2 is never read.
        val y = (l + 16f) / 116f
        val x = y + a * 0.002f
        val x2 = if (x > 6.0f / 29.0f)
            x * x * x
        else
            108.0f / 841.0f * (x - 4.0f / 29.0f)
        val y2 = if (y > 6.0f / 29.0f)
            y * y * y
        else
            108.0f / 841.0f * (y - 4.0f / 29.0f)

        // X goes to the high 32 bits and Y to the low 32. The low half is masked with 0xffffffffL
        // because toLong sign-extends, and a negative bit pattern would otherwise set every high
        // bit.
        val x3 = x2 * Illuminant.whitePoint[0]
        val y3 = y2 * Illuminant.whitePoint[1]

        // Pack the float bits of x and y into one Long
        return (x3.toBits().toLong() shl 32) or (y3.toBits().toLong() and 0xffffffffL)
    }

    override fun toZ(v0: Float, v1: Float, v2: Float): Float {
        // Clamp to 0..100, -128..128
        val l = clampNtoN(v0, 0.0f, 100.0f)
        val b = clampNtoN(v2, -128.0f, 128.0f)

        // Z needs only L and b, so v1 is never read.
        val y = (l + 16f) / 116f
        val z = y - b * 0.005f
        val y2 = if (z > 6.0f / 29.0f)
            z * z * z
        else
            108.0f / 841.0f * (z - 4.0f / 29.0f)

        return y2 * Illuminant.whitePoint[2]
    }

    /**
     * The input is XYZ, not Lab; it follows the same steps as fromXyz on scalars, so no array is
     * mutated.
     */
    override fun convertToColor(v0: Float, v1: Float, v2: Float, alpha: Float, colorSpace: ColorSpace2): Long {
        // XYZ relative to the white point
        val l = v0 / Illuminant.whitePoint[0]
        val m = v1 / Illuminant.whitePoint[1]
        val n = v2 / Illuminant.whitePoint[2]

        val l2: Float
        val m2: Float
        val n2: Float
        if (l > 216.0f / 24389.0f) {
            l2 = l.toDouble().pow((1.0f / 3.0f).toDouble()).toFloat()
        } else {
            l2 = l * 7.787037f + 0.13793103f
        }

        if (m > 216.0f / 24389.0f) {
            m2 = m.toDouble().pow((1.0f / 3.0f).toDouble()).toFloat()
        } else {
            m2 = m * 7.787037f + 0.13793103f
        }

        if (n > 216.0f / 24389.0f) {
            n2 = n.toDouble().pow((1.0f / 3.0f).toDouble()).toFloat()
        } else {
            n2 = n * 7.787037f + 0.13793103f
        }

        val a = 500.0f * (l2 - m2)
        val b = 200.0f * (m2 - n2)

        // Clamp to 0..100, -128..128
        val lClamped = clampNtoN(116.0f * m2 - 16.0f, 0.0f, 100.0f)
        val aClamped = clampNtoN(a, -128.0f, 128.0f)
        val bClamped = clampNtoN(b, -128.0f, 128.0f)

        return ColorConverter.convert(lClamped, aClamped, bClamped, alpha, colorSpace)
    }

    companion object
}
