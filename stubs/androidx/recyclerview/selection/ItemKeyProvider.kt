// A stand-in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection), written
// from the app's callers, because no registry serves the library.
package androidx.recyclerview.selection

/** Maps between adapter positions and stable selection keys. */
abstract class ItemKeyProvider<K> {
    abstract fun getKey(position: Int): K?

    abstract fun getPosition(key: K): Int
}
