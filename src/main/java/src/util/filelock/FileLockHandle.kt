/*
 * Keeps the channel open after lock succeeds, which holds the lock, and later calls do nothing
 * while channel is set.
 */
package util.filelock

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

/**
 * Lazily acquires a lock on a ".lck" file next to the given filename.
 */
class FileLockHandle(filename: String) {
    val path = "$filename.lck"
    var channel: FileChannel? = null

    @Suppress("BlockingMethodInNonBlockingContext")
    fun lock() {
        if (channel == null) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()

                channel = FileOutputStream(file).channel
                channel?.lock()
            }
            catch (ex: Throwable) {
                // Closing and clearing on failure lets a later call retry from scratch.
                channel?.close()
                channel = null

                throw IllegalStateException("Unable to lock file: '$path'.", ex)
            }
        }
    }
}
