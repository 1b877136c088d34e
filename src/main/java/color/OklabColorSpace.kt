/*
 * Implements an Oklab-style space: XYZ passes through toLmsMatrix, a sign-preserving cube root and
 * fromLmsMatrix to give L, a and b, and toXyz applies the inverse matrices and a cube in reverse
 * order. All four matrices are built once in the companion init. fromXyz and toXyz mutate and
 * return the passed array, toXy and toZ compute toXyz's X, Y or Z without an array, and
 * convertToColor mirrors fromXyz before calling ColorConverter.convert.
 */
package color

import clamp.clampNtoN
import graphics.ColorConverter
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

internal class OklabColorSpace(
    name: String,
    id: Int
) : ColorSpace2(name, ColorSpaceFactory.labModel, id) {

    /**
     * L spans 0..1 and a, b span ±0.5; toXyz, toXy and toZ clamp their input to these bounds.
     */
    override fun getMinValue(component: Int) = if (component == 0) 0.0f else -0.5f

    override fun getMaxValue(component: Int) = if (component == 0) 1.0f else 0.5f

    override fun fromXyz(v: FloatArray): FloatArray {

        Matrix3.transform(
            toLmsMatrix,
            v,
        )

        // Sign times the cube root of the magnitude: pow with a negative base and a fractional
        // exponent gives NaN, while this maps -8 to -2.
        v[0] = v[0].sign * abs(v[0]).pow(1.0f / 3.0f)
        v[1] = v[1].sign * abs(v[1]).pow(1.0f / 3.0f)
        v[2] = v[2].sign * abs(v[2]).pow(1.0f / 3.0f)

        Matrix3.transform(
            fromLmsMatrix,
            v,
        )

        // Unlike toXyz, the result is not clamped to the getMinValue/getMaxValue range.
        return v
    }

    override fun toXyz(v: FloatArray): FloatArray {

        // Clamp to 0..1, -0.5..0.5, -0.5..0.5
        v[0] = clampNtoN(v[0], 0.0f, 1.0f)
        v[1] = clampNtoN(v[1], -0.5f, 0.5f)
        v[2] = clampNtoN(v[2], -0.5f, 0.5f)

        Matrix3.transform(
            inverseFromLmsMatrix,
            v,
        )

        // Cubing undoes the signed cube root directly, because an odd power keeps the sign; e.g.
        // -2 becomes -8.
        v[0] = v[0] * v[0] * v[0]
        v[1] = v[1] * v[1] * v[1]
        v[2] = v[2] * v[2] * v[2]

        Matrix3.transform(
            inverseToLmsMatrix,
            v,
        )

        return v
    }

    override fun toXy(v0: Float, v1: Float, v2: Float): Long {

        // Clamp to 0..1, -0.5..0.5, -0.5..0.5
        val l = clampNtoN(v0, 0.0f, 1.0f)
        val a = clampNtoN(v1, -0.5f, 0.5f)
        val b = clampNtoN(v2, -0.5f, 0.5f)

        val l_ = Matrix3.dot0(inverseFromLmsMatrix, l, a, b)
        val m_ = Matrix3.dot1(inverseFromLmsMatrix, l, a, b)
        val s_ = Matrix3.dot2(inverseFromLmsMatrix, l, a, b)

        val l2 = l_ * l_ * l_
        val m2 = m_ * m_ * m_
        val s2 = s_ * s_ * s_

        // Only the first two rows of the last matrix are evaluated, since Z is not needed here.
        val x2 = Matrix3.dot0(inverseToLmsMatrix, l2, m2, s2)
        val y2 = Matrix3.dot1(inverseToLmsMatrix, l2, m2, s2)

        // Ignore z; pack the float bits of x and y into one Long
        return (x2.toBits().toLong() shl 32) or (y2.toBits().toLong() and 0xffffffffL)
    }

    override fun toZ(v0: Float, v1: Float, v2: Float): Float {

        // Clamp to 0..1, -0.5..0.5, -0.5..0.5
        val l = clampNtoN(v0, 0.0f, 1.0f)
        val a = clampNtoN(v1, -0.5f, 0.5f)
        val b = clampNtoN(v2, -0.5f, 0.5f)

        val l_ = Matrix3.dot0(inverseFromLmsMatrix, l, a, b)
        val m_ = Matrix3.dot1(inverseFromLmsMatrix, l, a, b)
        val s_ = Matrix3.dot2(inverseFromLmsMatrix, l, a, b)

        val l2 = l_ * l_ * l_
        val m2 = m_ * m_ * m_
        val s2 = s_ * s_ * s_

        // Ignore x2 and y2
        val z2 = Matrix3.dot2(inverseToLmsMatrix, l2, m2, s2)

        return z2
    }

    /**
     * The input is XYZ; r, g and b hold Oklab L, a and b from the same chain as fromXyz, passed on
     * unclamped.
     */
    override fun convertToColor(v0: Float, v1: Float, v2: Float, alpha: Float, colorSpace: ColorSpace2): Long {

        val l = Matrix3.dot0(toLmsMatrix, v0, v1, v2)
        val m = Matrix3.dot1(toLmsMatrix, v0, v1, v2)
        val s = Matrix3.dot2(toLmsMatrix, v0, v1, v2)

        val l_ = l.sign * abs(l).pow(1.0f / 3.0f)
        val m_ = m.sign * abs(m).pow(1.0f / 3.0f)
        val s_ = s.sign * abs(s).pow(1.0f / 3.0f)

        val r = Matrix3.dot0(fromLmsMatrix, l_, m_, s_)
        val g = Matrix3.dot1(fromLmsMatrix, l_, m_, s_)
        val b = Matrix3.dot2(fromLmsMatrix, l_, m_, s_)

        return ColorConverter.convert(r, g, b, alpha, colorSpace)
    }

    companion object {

        @JvmField
        val toLmsMatrix: FloatArray

        @JvmField
        val fromLmsMatrix: FloatArray

        @JvmField
        val inverseToLmsMatrix: FloatArray

        @JvmField
        val inverseFromLmsMatrix: FloatArray

        init {
            // Needs ColorSpaces.adaptation and Illuminant to be loadable; the fixed matrix is
            // combined with an adaptation from sourceWhite to targetWhite.
            toLmsMatrix = Matrix3.multiply(
                floatArrayOf(0.818933f, 0.032984544f, 0.0482003f, 0.36186674f, 0.9293119f, 0.26436627f, -0.12885971f, 0.03614564f, 0.6338517f),
                Matrix3.adapt(ColorSpaces.adaptation.matrix, Illuminant.sourceWhite.toXyz(), Illuminant.targetWhite.toXyz()),
            )

            fromLmsMatrix = floatArrayOf(0.21045426f, 1.9779985f, 0.025904037f, 0.7936178f, -2.4285922f, 0.78277177f, -0.004072047f, 0.4505937f, -0.80867577f)

            // Must follow the assignment of toLmsMatrix, which it inverts; the inverses are
            // computed once here instead of on every conversion.
            inverseToLmsMatrix = Matrix3.invert(toLmsMatrix)

            inverseFromLmsMatrix = Matrix3.invert(fromLmsMatrix)
        }
    }
}
