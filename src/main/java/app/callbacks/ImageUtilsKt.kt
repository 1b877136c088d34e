/*
 * Small top-level helpers: one wraps a new `ImageReader`, one wraps a factory in a `StaticLocal`,
 * two transform a 4x4 OpenGL matrix in place about the texture centre (0.5, 0.5), and two parse
 * decimal strings into unsigned numbers. The parsers return null instead of throwing on empty,
 * signed, non-digit or overflowing input.
 */
package app.callbacks

import android.media.ImageReader
import android.opengl.Matrix
import locals.StaticLocal
import providers.ValueFactory
import text.RadixChecks

fun newInstance(width: Int, height: Int, format: Int, maxImages: Int): ImageReaderWrapper =
    ImageReaderWrapper(ImageReader.newInstance(width, height, format, maxImages))

fun <T> wrap(defaultFactory: ValueFactory<T>): StaticLocal<T> = StaticLocal(defaultFactory)

/**
 * Translate, rotate about z, then translate back, so the rotation pivots on (0.5, 0.5), not the
 * origin; `rotateM` takes degrees. With 90, the point (1, 0.5) goes to (0.5, 0), then to (0, 0.5),
 * then to (0.5, 1).
 */
fun rotateAroundCenter(angle: Float, matrix: FloatArray) {
    Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f)
    Matrix.rotateM(matrix, 0, angle, 0f, 0f, 1f)
    Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f)
}

fun flipVertically(matrix: FloatArray) {
    // flip Y-axis around the center
    Matrix.translateM(matrix, 0, 0f, 0.5f, 0f)
    // Between the two translations this maps y to 1 - y, so 0.25 becomes 0.75.
    Matrix.scaleM(matrix, 0, 1f, -1f, 1f)
    Matrix.translateM(matrix, 0, -0f, -0.5f, 0f)
}

fun String.parseInt(): UInt? {
    RadixChecks.checkRadix(10)
    val length = this.length
    if (length == 0) return null
    var result = 0u
    val firstChar = this[0]
    val index: Int
    // Only a leading `+` followed by at least one digit is accepted as a sign; `-`, a lone `+` and
    // other characters below `0` give null.
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        index = 1
    } else {
        index = 0
    }

    // UInt.MAX_VALUE / 36
    val limitForMaxRadix = 119304647u
    var limitBeforeMul = limitForMaxRadix
    for (i in index until length) {
        // `Character.digit` also accepts non-ASCII decimal digits.
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        // Two-step bound: once the result passes the first limit, the limit becomes
        // `UInt.MAX_VALUE / 10` once. For "4294967295" the nine-digit prefix 429496729 passes the
        // first limit but equals the new one, and the last digit gives 4294967295; for
        // "4294967296" the sum wraps to 0 and the wrap check returns null.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = UInt.MAX_VALUE / 10u
            if (result > limitBeforeMul) return null
        }
        val beforeAdding = result * 10u
        result = beforeAdding + digit.toUInt()
        // unsigned overflow wraps below the previous value
        if (result < beforeAdding) return null
    }
    return result
}

fun String.parseLong(): ULong? {
    RadixChecks.checkRadix(10)
    val length = this.length
    if (length == 0) return null
    val firstChar = this[0]
    val index: Int
    if (firstChar < '0') {
        if (length == 1 || firstChar != '+') return null
        index = 1
    } else {
        index = 0
    }

    val radix = 10uL
    var result = 0uL
    // ULong.MAX_VALUE / 36
    val limitForMaxRadix = 512409557603043100uL
    var limitBeforeMul = limitForMaxRadix
    for (i in index until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) return null
        // Same two-step bound as `parseInt`, with `ULong` limits.
        if (result > limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = ULong.MAX_VALUE / radix
            if (result > limitBeforeMul) return null
        }
        val beforeAdding = result * radix
        result = beforeAdding + digit.toUInt().toULong()
        // unsigned overflow wraps below the previous value
        if (result < beforeAdding) return null
    }
    return result
}
