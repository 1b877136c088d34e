/*
 * Runs each acquire and release under one private lock so that calls from different threads cannot
 * interleave. The final overrides keep subclasses from dropping the lock.
 */
package pool

open class SynchronizedPool<T : Any>(
    maxPoolSize: Int
) : SimplePool<T>(maxPoolSize) {

    private val lock = Any()

    final override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    final override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
