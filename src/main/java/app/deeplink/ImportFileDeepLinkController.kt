package app.deeplink

import android.net.Uri

/**
 * Imports what other apps send or open with this app (images or a PDF) as a new document.
 */
interface ImportFileDeepLinkController {
    fun handleUri(uri: Uri)
}
