/*
 * A writable CreationExtras whose entries start as a copy of another extras' map and are then read
 * and set by typed key.
 */
package app.viewmodel

public class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    /**
     * An absent key gives null.
     */
    public operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    /**
     * Set the value for a given [Key].
     */
    public operator fun <T> set(key: Key<T>, t: T) {
        map[key] = t
    }
}
