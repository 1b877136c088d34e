package app.files

import android.content.Context
import android.net.Uri

/**
 * Reads what the app needs to know about a content uri.
 */
interface UriInfoResolver {
    val context: Context

    /** The uri's MIME type when it is one of the supported document or image types, else null. */
    fun getMimeType(uri: Uri): String?
}
