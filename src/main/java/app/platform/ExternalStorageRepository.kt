/*
 * Keeps one storage Uri as a string in SharedPreferences, and reads return that stored string.
 * Persisting also asks the ContentResolver to keep read and write access to the Uri.
 */
package app.platform

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import app.prefs.StringPreference
import remoteconfig.KeyValueFormatter

class ExternalStorageRepository(
    private val context: Context,
    sharedPreferences: SharedPreferences,
) : ExternalStorageUriManager {
    companion object

    /**
     * Until something is saved, reads return the string form of Uri.EMPTY.
     */
    private val uriPreference =
        StringPreference(KeyValueFormatter(1), sharedPreferences, Uri.EMPTY.toString())
    private var externalStorageUriString by uriPreference

    // Persist the permission across reboots
    override fun persistUri(uri: Uri) {
        // Any failure to take the grant is swallowed, so the string is still saved even if the
        // permission was refused.
        runCatching { context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION) }

        val uriString = uri.toString()
        externalStorageUriString = uriString
    }

    override fun getUriPreference(): String = externalStorageUriString

    /**
     * Saves the string without requesting any permission, unlike persistUri.
     */
    override fun setUriPreference(uri: Uri) {
        externalStorageUriString = uri.toString()
    }
}
