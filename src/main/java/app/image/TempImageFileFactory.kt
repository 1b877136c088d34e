package app.image

import java.io.File

/**
 * Creates a new empty JPEG file with a unique name in the given folder.
 */
class TempImageFileFactory {
    fun create(directory: File): File {
        directory.mkdirs()
        return File.createTempFile("IMG_", ".jpg", directory)
    }
}
