package app.files

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import app.core.utils.MimeType
import dc.y_2
import ui.UriReader

class MimeTypeResolver(override val context: Context) : UriInfoResolver {
    override fun getMimeType(uri: Uri): String? {
        val uriInfo = UriReader.readInfo(context, uri)
        // Computed up front, but used only when the URI reader reports no MIME type of its own.
        val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            uriInfo.name()?.let { y_2.Q(it, "") }
        )
        // Only the supported document and image types are reported.
        return (uriInfo.mimeType() ?: mimeTypeFromExtension)?.let {
            when (it) {
                // Any other type, or no type at all, yields null.
                MimeType.PDF, MimeType.JPEG, MimeType.BMP, MimeType.PNG, MimeType.TIFF, MimeType.IMAGE_ALL -> MimeType(it)
                else -> null
            }
        }?.value
    }
}
