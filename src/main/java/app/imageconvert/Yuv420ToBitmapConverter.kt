package app.imageconvert

import android.graphics.Bitmap
import android.media.Image

/**
 * Draws a YUV_420_888 camera image into an ARGB bitmap of the same size.
 */
interface Yuv420ToBitmapConverter {
    fun convert(image: Image, dst: Bitmap)
}
