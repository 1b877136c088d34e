/*
 * Walks a persistent ordered set from its first element by following each element's next link,
 * counting steps against the map's size to know when to stop.
 */
package collections.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class PersistentOrderedSetIterator<E>(private var nextElement: Any?, private val map: Map<E, Links>) :
    kotlin.collections.Iterator<E> {
    var index = 0

    /**
     * Ends after size elements, not at the end marker.
     */
    final override fun hasNext(): Boolean = index < map.size

    final override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val next = nextElement
        index++
        val links = map[next as E] ?: throw ConcurrentModificationException(
            "Hash code of an element ($next) has changed after it was added to the persistent set."
        )
        nextElement = links.next
        return next
    }
}
