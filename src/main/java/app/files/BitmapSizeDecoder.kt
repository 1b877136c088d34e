package app.files

import android.graphics.BitmapFactory
import java.io.File

/**
 * Reads an image file's pixel size without decoding its pixels.
 */
interface BitmapSizeDecoder {
    suspend fun load(file: File): Result?

    data class Result(val width: Int, val height: Int)
}

/**
 * The image's size from its header, or null when the file is not a decodable image.
 */
fun File.decodeBitmapSize(): BitmapSizeDecoder.Result? {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, options)
    return if (options.outWidth > 0 && options.outHeight > 0) {
        BitmapSizeDecoder.Result(options.outWidth, options.outHeight)
    } else {
        null
    }
}
