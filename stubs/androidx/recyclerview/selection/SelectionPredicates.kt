// A stand-in for androidx.recyclerview.selection.SelectionPredicates (recyclerview-selection),
// written from the app's callers, because no registry serves the library.
package androidx.recyclerview.selection

/** Ready-made selection predicates. */
object SelectionPredicates {
    @JvmStatic
    fun <K> createSelectAnything(): SelectionTracker.SelectionPredicate<K> =
        object : SelectionTracker.SelectionPredicate<K>() {
            override fun canSetStateForKey(key: K, nextState: Boolean): Boolean = true

            override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = true

            override fun canSelectMultiple(): Boolean = true
        }
}
