/*
 * Works out a content URI's MIME type from the type its provider reports or, failing that, from
 * the file name's extension, and reports it only if it is one of a fixed set of document and image
 * types.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.core.utils.MimeType
import ui.UriReader

class MimeTypeResolver(override val context: Context) : UriInfoResolver {
    override fun getMimeType(uri: Uri): String? {
        val uriInfo = UriReader.readInfo(context, uri)
        // The extension is the text after the last dot, or empty when the name has none.
        val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            uriInfo.name()?.substringAfterLast('.', "")
        )
        // Only the supported document and image types are reported.
        return (uriInfo.mimeType() ?: mimeTypeFromExtension)?.let {
            // The reported type wins and the extension is used only when that is null, so a
            // reported type outside the list yields null even if the extension would match.
            when (it) {
                MimeType.PDF.value, MimeType.JPEG.value, MimeType.BMP.value, MimeType.PNG.value, MimeType.TIFF.value, MimeType.IMAGE_ALL.value -> MimeType(it)
                else -> null
            }
        }?.value
    }
}
