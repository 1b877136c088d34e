package app.image

import android.graphics.Matrix

/**
 * Matrices for turning images upright.
 */
object MatrixUtils {
    /** A matrix that rotates clockwise by [degrees] around the origin. */
    @JvmStatic
    fun createRotationMatrix(degrees: Float): Matrix = Matrix().apply { postRotate(degrees) }
}
