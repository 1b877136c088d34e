package app.share

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Gives a content uri other apps can read for a file of the app, through the app's FileProvider.
 */
class ShareableUriFactory(private val context: Context) {
    fun createUri(file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + AUTHORITY_SUFFIX, file)

    companion object {
        const val AUTHORITY_SUFFIX = ".fileprovider"
    }
}
