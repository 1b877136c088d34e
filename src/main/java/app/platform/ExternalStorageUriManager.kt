package app.platform

import android.net.Uri

/**
 * Keeps the folder (a document-tree uri) the user picked for exports; Uri.EMPTY when none is set.
 */
interface ExternalStorageUriManager {
    fun getUriPreference(): String

    fun setUriPreference(uri: Uri)

    /** Takes the folder's persistable read and write grant, and keeps it as the export folder. */
    fun persistUri(uri: Uri)
}
