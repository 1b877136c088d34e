/*
 * Gives MIME type strings their own type and predefines PDF, four image formats and the any-image
 * wildcard.
 */
package app.core.utils

@JvmInline
value class MimeType(
    val value: String,
) {
    companion object {
        val PDF = MimeType("application/pdf")
        val JPEG = MimeType("image/jpeg")
        val BMP = MimeType("image/bmp")
        val PNG = MimeType("image/png")
        val TIFF = MimeType("image/tiff")
        val IMAGE_ALL = MimeType("image/*")
    }
}
