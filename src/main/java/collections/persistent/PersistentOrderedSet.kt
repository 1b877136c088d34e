/*
 * An immutable set that keeps insertion order: a persistent hash map gives each element Links to
 * its previous and next element, and first and last mark the ends. Adding or removing builds a new
 * set and leaves this one unchanged.
 */
package collections.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import collections.immutable.PersistentSet
import collections.internal.EndOfChain

class PersistentOrderedSet<E> internal constructor(
    private val first: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<E, Links>,
) : AbstractSet<E>(), PersistentSet<E> {
    /**
     * An element already present keeps its place; otherwise adding c to a,b rewrites b's links to
     * (a, c) and stores c with (b, end).
     */
    override fun add(element: E): PersistentOrderedSet<E> {
        val links = map
        if (links.containsKey(element)) {
            return this
        }

        if (isEmpty()) {
            return PersistentOrderedSet(element, element, links.put(element, Links()))
        }

        val lastVal = last
        val oldLink = links[lastVal as E]!!
        return PersistentOrderedSet(
            first = first,
            last = element,
            map = links.put(lastVal, Links(oldLink.previous, element)).put(element, Links(lastVal))
        )
    }

    override fun remove(element: E): PersistentOrderedSet<E> {
        val oldLinks = map[element] ?: return this
        var links = map
        // The key is removed from the map's root node directly; a new map with size minus one is
        // built only if the root changed, and a null root gives the empty map.
        val newRoot = links.node.remove(element?.hashCode() ?: 0, element, 0)
        if (links.node !== newRoot) {
            links = if (newRoot == null) PersistentHashMap.emptyOf()
            else PersistentHashMap(newRoot, links.size - 1)
        }

        val unset = EndOfChain
        val previous = oldLinks.previous
        val next = oldLinks.next
        // Neighbours are joined: removing b from a,b,c gives a next c and c previous a; an end
        // element moves first or last to its neighbour.
        if (previous !== unset) {
            val pl = links[previous as E]!!
            links = links.put(previous, Links(pl.previous, next))
        }
        if (next !== unset) {
            val nl = links[next as E]!!
            links = links.put(next, Links(previous, nl.next))
        }
        return PersistentOrderedSet(
            first = if (previous !== unset) first else next,
            last = if (next !== unset) last else previous,
            map = links
        )
    }

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return PersistentOrderedSetIterator(first, map)
    }

    override val size: Int
        get() = map.size

    @Suppress("UNCHECKED_CAST")
    companion object {
        val EMPTY = PersistentOrderedSet<Any?>(EndOfChain, EndOfChain, PersistentHashMap.emptyOf())
    }
}
