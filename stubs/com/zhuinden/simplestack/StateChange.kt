// A small stand-in for simple-stack (com.zhuinden.simplestack), written from the app's callers,
// because no registry serves the library.
package com.zhuinden.simplestack

/**
 * One move of the backstack: the keys before it, the keys after it and its direction
 * ([REPLACE], [FORWARD] or [BACKWARD]). A [StateChanger] draws it.
 */
class StateChange internal constructor(
    private val previous: History<Any>,
    private val next: History<Any>,
    val direction: Int,
) {
    @Suppress("UNCHECKED_CAST")
    fun <T> getPreviousKeys(): History<T> = previous as History<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> getNewKeys(): History<T> = next as History<T>

    /** The top key before the change, or null when there was none (the first state change). */
    @Suppress("UNCHECKED_CAST")
    fun <T> topPreviousKey(): T? = previous.lastOrNull() as T?

    @Suppress("UNCHECKED_CAST")
    fun <T> topNewKey(): T = next.last() as T

    fun isTopNewKeyEqualToPrevious(): Boolean = topPreviousKey<Any>() == topNewKey<Any>()

    override fun toString(): String = "StateChange($previous -> $next, direction=$direction)"

    companion object {
        const val REPLACE = 0
        const val FORWARD = 1
        const val BACKWARD = -1
    }
}
