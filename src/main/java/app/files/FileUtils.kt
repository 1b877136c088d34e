package app.files

import java.io.File

/**
 * Deletes stored files; a missing file is not an error.
 */
object FileUtils {
    @JvmStatic
    fun deleteFile(file: File): Boolean = !file.exists() || file.deleteRecursively()
}
