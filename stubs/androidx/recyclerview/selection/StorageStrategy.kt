// A stand-in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection), written
// from the app's callers, because no registry serves the library.
package androidx.recyclerview.selection

/** Says which key type a tracker stores; only Long keys are used here. */
class StorageStrategy<K> private constructor(val keyType: Class<K>) {
    companion object {
        @JvmStatic
        fun createLongStorage(): StorageStrategy<Long> = StorageStrategy(Long::class.javaObjectType)
    }
}
