package app.platform

import java.io.File

/**
 * Supplies the app's directory for a type of files (Environment.DIRECTORY_*).
 */
interface DirectoryProvider {
    fun getExternalDir(env: String): File
}
