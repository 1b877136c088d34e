package app.viewmodel

import java.util.LinkedHashMap

/**
 * A map from [Key] to [Object].
 *
 * State values in CreationExtras are mutable depending on the use case.
 */
sealed class CreationExtras {
    /**
     * Empty is a singleton, so every user shares its map.
     */
    internal val map = LinkedHashMap<Key<*>, Any?>()
    /**
     * Key for the [CreationExtras].
     */
    interface Key<T>

    /**
     * Empty [CreationExtras]
     */
    object Empty : CreationExtras()
}
