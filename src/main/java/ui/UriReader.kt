package ui

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Reads a content uri's display name, MIME type and size from its content provider.
 */
class UriReader private constructor(
    private val name: String?,
    private val mimeType: String?,
    private val size: Long,
) {
    fun name(): String? = name

    fun mimeType(): String? = mimeType

    /** The size in bytes, 0 when the provider does not tell it. */
    fun size(): Long = size

    companion object {
        @JvmStatic
        fun readInfo(context: Context, uri: Uri): UriReader {
            val resolver = context.contentResolver
            var name: String? = null
            var size = 0L
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (nameIndex >= 0 && !cursor.isNull(nameIndex)) name = cursor.getString(nameIndex)
                        if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
                    }
                }
            // A file uri has no provider to ask: its file is read directly.
            if (uri.scheme == "file") {
                val file = java.io.File(uri.path.orEmpty())
                name = name ?: file.name
                if (size == 0L) size = file.length()
            }
            return UriReader(name, resolver.getType(uri), size)
        }
    }
}
