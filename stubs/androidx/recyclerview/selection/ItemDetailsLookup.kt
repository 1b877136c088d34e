// A stand-in for androidx.recyclerview.selection.ItemDetailsLookup (recyclerview-selection), written
// from the app's callers, because no registry serves the library.
package androidx.recyclerview.selection

import android.view.MotionEvent

/** Finds the item under a touch event. */
abstract class ItemDetailsLookup<K> {
    abstract fun getItemDetails(event: MotionEvent): ItemDetails<K>?

    /** Position and selection key of one item. */
    abstract class ItemDetails<K> {
        abstract fun getPosition(): Int

        abstract fun getSelectionKey(): K?
    }
}
