/*
 * Converts a YUV_420_888 camera image into a bitmap. It packs the planes into one NV21-ordered
 * array (the Y plane, then interleaved V and U) and hands that array to Toolkit.yuvToRgb. When the
 * U and V buffers already form one interleaved VU run, the bytes are bulk-copied. Otherwise
 * PlaneCopier writes each plane at its own offset and stride.
 */
package app.imageconvert

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import com.zenrolio.pdfscanner.renderscript.Toolkit

class YuvImageConverter : Yuv420ToBitmapConverter {

    override fun convert(image: Image, dst: Bitmap) {
        check(image.format == ImageFormat.YUV_420_888) {
            "Invalid image format. Expected YUV 420 but got ${image.format}."
        }

        val imageSize = image.width * image.height
        // For 640x480: 307200 Y bytes plus 2 * 76800 chroma bytes, 460800 in all.
        val data = ByteArray(imageSize + 2 * (imageSize / 4))

        val planeArray = image.planes
        val uPlane = planeArray[1].buffer
        val vPlane = planeArray[2].buffer

        // The U and V planes share one interleaved VU buffer when V, shifted by one byte, matches U
        val oldVPosition = vPlane.position()
        val oldUlimit = uPlane.limit()
        vPlane.position(oldVPosition + 1)
        uPlane.limit(oldUlimit - 1)

        val uvPlanesInterleaved =
            vPlane.remaining() == imageSize * 2 / 4 - 2 && vPlane.compareTo(uPlane) == 0

        // The original position and limit are restored so the copies below read the full buffers.
        vPlane.position(oldVPosition)
        uPlane.limit(oldUlimit)

        if (uvPlanesInterleaved) {
            planeArray[0].buffer.get(data, 0, imageSize)
            val uvBuffer = planeArray[1].buffer
            planeArray[2].buffer.get(data, imageSize, 1)
            uvBuffer.get(data, imageSize + 1, 2 * imageSize / 4 - 1)
        } else {
            PlaneCopier.copy(planeArray[0], image.width, image.height, data, 0, 1)
            PlaneCopier.copy(planeArray[1], image.width, image.height, data, imageSize + 1, 2)
            PlaneCopier.copy(planeArray[2], image.width, image.height, data, imageSize, 2)
        }

        Toolkit.yuvToRgb(data, image.width, image.height, dst)
    }
}
