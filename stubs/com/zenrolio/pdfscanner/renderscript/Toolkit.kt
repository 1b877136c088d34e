// Stand-in for the native RenderScript-replacement toolkit (com.zenrolio.pdfscanner.renderscript.Toolkit),
// which no registry serves: only the YUV -> RGB conversion the app calls, as a plain Kotlin loop.
package com.zenrolio.pdfscanner.renderscript

import android.graphics.Bitmap

object Toolkit {

    /**
     * Converts an NV21 frame ([width] x [height] Y plane followed by interleaved V/U at quarter
     * size) into [dst], which must be an ARGB_8888 bitmap of the frame's size.
     */
    fun yuvToRgb(inputArray: ByteArray, width: Int, height: Int, dst: Bitmap) {
        require(width % 2 == 0 && height % 2 == 0) { "The width and height should be even." }
        require(inputArray.size >= width * height * 3 / 2) { "The input array is too small." }
        require(dst.width == width && dst.height == height) { "The bitmap size does not match the frame." }
        val frameSize = width * height
        val pixels = IntArray(frameSize)
        for (y in 0 until height) {
            val uvRow = frameSize + (y shr 1) * width
            for (x in 0 until width) {
                val yValue = (inputArray[y * width + x].toInt() and 0xff)
                val uvIndex = uvRow + (x and 1.inv())
                val v = (inputArray[uvIndex].toInt() and 0xff) - 128
                val u = (inputArray[uvIndex + 1].toInt() and 0xff) - 128
                val c = yValue - 16
                // BT.601 limited range, fixed point (as the toolkit's kernel).
                val r = clamp((298 * c + 409 * v + 128) shr 8)
                val g = clamp((298 * c - 100 * u - 208 * v + 128) shr 8)
                val b = clamp((298 * c + 516 * u + 128) shr 8)
                pixels[y * width + x] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        dst.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    private fun clamp(value: Int): Int = if (value < 0) 0 else if (value > 255) 255 else value
}
