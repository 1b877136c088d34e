package app.callbacks

import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageProxy
import java.io.Closeable

/**
 * One analysis frame of the camera; closing it hands the frame back to the camera.
 */
class CameraFrame(private val imageProxy: ImageProxy) : Closeable {
    val width: Int get() = imageProxy.width
    val height: Int get() = imageProxy.height
    val source: Source = Source()
    val info: Info = Info()

    fun cropRect(): Rect = imageProxy.cropRect

    override fun close() {
        imageProxy.close()
    }

    inner class Source {
        /** The frame's YUV image, or null when the camera gives none. */
        fun image(): Image? = imageProxy.image
    }

    inner class Info {
        fun rotationDegrees(): Int = imageProxy.imageInfo.rotationDegrees
    }
}
