/*
 * Keeps composition locals mapped to their State values in a persistent trie-backed map. Edits go
 * through Builder, whose build hands back the map it started from when the node is the same
 * object, and otherwise wraps the node in a new map that it then remembers. Lookups by key are
 * delegated to readValue.
 */
package immutable.map

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import fetch.readValue
import r0.E0_2
import r0.I0_2
import v0.d_2
import v0.f_2
import delta.counter.c_2

internal class CompositionLocalHashMap(
    node: TrieNode<CompositionLocal<Any?>, State<Any?>>, size: Int,
) : d_2<CompositionLocal<Any?>, State<Any?>>(node, size), E0_2 {

    class Builder(map: CompositionLocalHashMap) : f_2<CompositionLocal<Any?>, State<Any?>>(map) {

        var map = map

        override fun build(): CompositionLocalHashMap {
            val node = c
            // The current map is reused while its node is unchanged.
            return if (node === map.a) {
                map
            } else {
                b = c_2()
                val newMap = CompositionLocalHashMap(node, f)
                // Remembering the new map lets a later build with no further edits return it
                // instead of allocating again.
                map = newMap
                newMap
            }
        }
    }

    override fun b_5(): f_2<CompositionLocal<Any?>, State<Any?>> {
        return Builder(this)
    }

    override fun h(): Builder {
        return Builder(this)
    }

    override fun a(key: I0_2<*>): Any? {
        return readValue(this, key)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        val EMPTY =
            CompositionLocalHashMap(
                node = TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, State<Any?>>,
                size = 0,
            )
    }
}
