package app.imageconvert

import android.media.Image

/**
 * Copies one plane of a YUV_420_888 image into a packed byte array, honouring the plane's row and
 * pixel strides.
 */
internal object PlaneCopier {

    /**
     * Writes the plane's samples to [out] from [offset] on, [outputStride] bytes apart. An output
     * stride of 1 is the full-size Y plane; 2 is a chroma plane at half width and height, written
     * interleaved with the other chroma plane.
     */
    fun copy(
        plane: Image.Plane,
        imageWidth: Int,
        imageHeight: Int,
        out: ByteArray,
        offset: Int,
        outputStride: Int,
    ) {
        val isChroma = outputStride == 2
        val width = if (isChroma) imageWidth / 2 else imageWidth
        val height = if (isChroma) imageHeight / 2 else imageHeight
        val buffer = plane.buffer
        val rowStride = plane.rowStride
        val pixelStride = plane.pixelStride
        var outputOffset = offset
        val row = ByteArray(rowStride)
        for (y in 0 until height) {
            buffer.position(y * rowStride)
            // The last row can be shorter than the row stride.
            val length = minOf(rowStride, buffer.remaining())
            buffer.get(row, 0, length)
            for (x in 0 until width) {
                out[outputOffset] = row[x * pixelStride]
                outputOffset += outputStride
            }
        }
    }
}
