package app.platform

import android.content.Context
import java.io.File

class ExternalDirectoryProvider(
    private val context: Context
) : DirectoryProvider {
    override fun getExternalDir(env: String): File {
        // Throws IllegalStateException when Android returns null, meaning the external files
        // directory for this type is unavailable.
        return checkNotNull(context.getExternalFilesDir(env))
    }
}
