// A stand-in for androidx.recyclerview.selection.Selection (recyclerview-selection), written from the
// app's callers, because no registry serves the library.
package androidx.recyclerview.selection

/** The selected keys, in the order they were selected. */
open class Selection<K> internal constructor(internal val keys: LinkedHashSet<K> = LinkedHashSet()) : Iterable<K> {
    override fun iterator(): Iterator<K> = keys.toList().iterator()

    fun size(): Int = keys.size

    fun isEmpty(): Boolean = keys.isEmpty()

    operator fun contains(key: K?): Boolean = key != null && keys.contains(key)
}
