/*
 * Carries one MIME type as the FilePickerRequest passed to openFilePicker.
 */
package app.edit

import app.core.utils.MimeType

class MimeTypeSource(
    val mimeType: MimeType
) : FilePickerRequest
