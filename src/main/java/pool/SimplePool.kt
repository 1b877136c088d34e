/*
 * A fixed-capacity pool stored in an array used as a stack: release pushes to the end and acquire
 * pops the most recently released item. It has no locking of its own.
 */
package pool

import androidx.core.util.Pools.Pool

open class SimplePool<T : Any>(
    maxPoolSize: Int
) : Pool<T> {

    init {
        if(maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    private val items = arrayOfNulls<Any?>(maxPoolSize)

    private var size = 0

    override fun acquire(): T? {
        if(size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex]
            // Clearing the slot keeps the pool from holding a reference to an instance it has
            // handed out.
            items[lastPooledIndex] = null
            size--

            @Suppress("UNCHECKED_CAST")
            return instance as T
        }

        return null
    }

    override fun release(instance: T): Boolean {
        // Duplicates are detected by identity with a scan of all pooled items, and releasing the
        // same object twice throws.
        for (i in 0 until size) {
            if(items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        // When the pool is full, the instance is not kept and false is returned.
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
