// A small stand-in for simple-stack (com.zhuinden.simplestack), written from the app's callers,
// because no registry serves the library.
package com.zhuinden.simplestack

/**
 * An immutable list of navigation keys; the last key is the screen on top.
 */
class History<T> private constructor(private val keys: List<T>) : List<T> by keys {

    /** The key on top of this history. */
    @Suppress("UNCHECKED_CAST")
    fun <K : T> top(): K {
        check(keys.isNotEmpty()) { "An empty history has no top key" }
        return keys.last() as K
    }

    override fun equals(other: Any?): Boolean = other is List<*> && keys == other

    override fun hashCode(): Int = keys.hashCode()

    override fun toString(): String = keys.toString()

    companion object {
        @JvmStatic
        fun <T> of(vararg keys: T): History<T> = from(keys.asList())

        /** Copies the keys, so later changes to the given list do not reach the history. */
        @JvmStatic
        fun <T> from(keys: List<T>): History<T> {
            require(keys.none { it == null }) { "A history cannot hold null keys" }
            return History(ArrayList(keys))
        }
    }
}
