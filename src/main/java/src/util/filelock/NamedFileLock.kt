package util.filelock

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

class NamedFileLock(filename: String, useFileLock: Boolean) {
    /**
     * Every instance with the same filename gets the same ReentrantLock from the shared map, so
     * they exclude each other within the process.
     */
    val lock: ReentrantLock = getLock(filename)
    /**
     * Null when useFileLock is false; then only the in-process lock applies.
     */
    val fileLock: FileLockHandle? = if (useFileLock) FileLockHandle(filename) else null

    companion object {
        private val locks: LinkedHashMap<String, ReentrantLock> = LinkedHashMap()

        /**
         * Returns a common ReentrantLock instance for the specified filename.
         */
        private fun getLock(filename: String) : ReentrantLock {
            // Coarse lock on the companion guards the shared locks map.
            synchronized(this) {
                return locks.getOrPut(filename) { ReentrantLock() }
            }
        }
    }
}
