/*
 * Converts between Android bitmaps and OpenCV matrices. It also turns RGBA matrices into grayscale
 * and Android PointF values into OpenCV points.
 */
package app.imageconvert

import android.graphics.Bitmap
import android.graphics.PointF
import org.opencv.core.Point
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

internal fun Mat.convertColor(): Mat {
    // The compatible Mat only preallocates the output. cvtColor reallocates it as a single-channel
    // gray matrix.
    val resultMat = createCompatible()
    Imgproc.cvtColor(this, resultMat, Imgproc.COLOR_RGBA2GRAY)
    return resultMat
}

internal fun Mat.createCompatible(): Mat {
    val type = type()

    return Mat(rows(), cols(), type)
}

internal fun Mat.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888)
    Utils.matToBitmap(this, bitmap)
    return bitmap
}

internal fun Bitmap.toMat(): Mat {
    val mat = Mat()
    // ARGB_8888 and RGB_565 bitmaps go to bitmapToMat as they are. Other configs are first copied
    // to ARGB_8888, and that copy is recycled afterwards because only this function holds it.
    val isConfigSupported = when (config) {
        Bitmap.Config.ARGB_8888 -> true
        Bitmap.Config.RGB_565 -> true
        else -> false
    }

    val bitmap = if (isConfigSupported)
        this
    else
        copy(Bitmap.Config.ARGB_8888, false)

    Utils.bitmapToMat(bitmap, mat)
    if (bitmap != this) {
        bitmap.recycle()
    }

    return mat
}

internal fun PointF.toPoint() = Point(x.toDouble(), y.toDouble())

@JvmName("toPointOf")
internal fun toPoint(point: PointF) = point.toPoint()
