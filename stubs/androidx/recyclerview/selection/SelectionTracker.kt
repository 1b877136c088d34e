// A stand-in for androidx.recyclerview.selection.SelectionTracker (recyclerview-selection), written
// from the app's callers, because no registry serves the library.
package androidx.recyclerview.selection

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the selected keys of a RecyclerView. A long press on an item starts a selection; while a
 * selection exists, a tap on an item toggles it. Observers hear about every change.
 */
abstract class SelectionTracker<K> {

    abstract fun addObserver(observer: SelectionObserver<K>)

    abstract fun hasSelection(): Boolean

    abstract fun getSelection(): Selection<K>

    abstract fun isSelected(key: K?): Boolean

    abstract fun select(key: K): Boolean

    abstract fun deselect(key: K): Boolean

    abstract fun clearSelection(): Boolean

    abstract fun setItemsSelected(keys: Iterable<K>, selected: Boolean): Boolean

    /** Told when an item's state or the whole selection changes. */
    abstract class SelectionObserver<K> {
        open fun onItemStateChanged(key: K, selected: Boolean) {}

        /**
         * Neither refresh nor restore is ever sent in this stub, while the library calls
         * onSelectionRefresh after the data set changes and onSelectionRestored after a saved
         * selection is restored.
         */
        open fun onSelectionRefresh() {}

        open fun onSelectionChanged() {}

        open fun onSelectionRestored() {}
    }

    /** Decides which items may change state. */
    abstract class SelectionPredicate<K> {
        abstract fun canSetStateForKey(key: K, nextState: Boolean): Boolean

        abstract fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean

        abstract fun canSelectMultiple(): Boolean
    }

    /**
     * The storage argument is never used and nothing is saved here, whereas the library's tracker
     * uses it to keep the selection across instance-state saves; the selection id likewise only
     * sits on the tracker.
     */
    class Builder<K>(
        private val selectionId: String,
        private val recyclerView: RecyclerView,
        private val keyProvider: ItemKeyProvider<K>,
        private val detailsLookup: ItemDetailsLookup<K>,
        private val storage: StorageStrategy<K>,
    ) {
        private var predicate: SelectionPredicate<K> = SelectionPredicates.createSelectAnything()

        fun withSelectionPredicate(predicate: SelectionPredicate<K>): Builder<K> {
            this.predicate = predicate
            return this
        }

        /**
         * Only a long press and taps are handled in this stub; the library's tracker also offers
         * drag selection after a long press and band selection with a mouse.
         */
        fun build(): SelectionTracker<K> {
            val tracker = DefaultSelectionTracker(selectionId, keyProvider, predicate)
            var longPressed = false
            val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    val key = detailsLookup.getItemDetails(e)?.getSelectionKey() ?: return
                    longPressed = tracker.select(key)
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (!tracker.hasSelection()) return false
                    val key = detailsLookup.getItemDetails(e)?.getSelectionKey() ?: return false
                    if (tracker.isSelected(key)) tracker.deselect(key) else tracker.select(key)
                    return true
                }
            })
            recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    val handled = detector.onTouchEvent(e)
                    // The release that ends a selecting long press is consumed, so the item's click
                    // does not run; so is a tap that toggles an item while a selection exists.
                    if (e.actionMasked == MotionEvent.ACTION_UP || e.actionMasked == MotionEvent.ACTION_CANCEL) {
                        val consume = longPressed
                        longPressed = false
                        if (consume) return true
                    }
                    return handled
                }
            })
            return tracker
        }
    }
}

internal class DefaultSelectionTracker<K>(
    val selectionId: String,
    private val keyProvider: ItemKeyProvider<K>,
    private val predicate: SelectionTracker.SelectionPredicate<K>,
) : SelectionTracker<K>() {
    private val selection = Selection<K>()
    private val observers = mutableListOf<SelectionTracker.SelectionObserver<K>>()

    override fun addObserver(observer: SelectionTracker.SelectionObserver<K>) {
        observers.add(observer)
    }

    override fun hasSelection(): Boolean = !selection.isEmpty()

    override fun getSelection(): Selection<K> = Selection(LinkedHashSet(selection.keys))

    override fun isSelected(key: K?): Boolean = selection.contains(key)

    override fun select(key: K): Boolean {
        if (selection.keys.contains(key) || !canSetState(key, true)) return false
        if (!predicate.canSelectMultiple() && !selection.isEmpty()) {
            selection.keys.toList().forEach { changeState(it, false) }
        }
        changeState(key, true)
        notifySelectionChanged()
        return true
    }

    override fun deselect(key: K): Boolean {
        if (!selection.keys.contains(key) || !canSetState(key, false)) return false
        changeState(key, false)
        notifySelectionChanged()
        return true
    }

    override fun clearSelection(): Boolean {
        if (selection.isEmpty()) return false
        selection.keys.toList().forEach { changeState(it, false) }
        notifySelectionChanged()
        return true
    }

    override fun setItemsSelected(keys: Iterable<K>, selected: Boolean): Boolean {
        var changed = false
        for (key in keys) {
            val isSelected = selection.keys.contains(key)
            if (isSelected != selected && canSetState(key, selected)) {
                changeState(key, selected)
                changed = true
            }
        }
        if (changed) notifySelectionChanged()
        return changed
    }

    private fun canSetState(key: K, nextState: Boolean): Boolean {
        if (!predicate.canSetStateForKey(key, nextState)) return false
        val position = keyProvider.getPosition(key)
        return position == RecyclerView.NO_POSITION || predicate.canSetStateAtPosition(position, nextState)
    }

    private fun changeState(key: K, selected: Boolean) {
        if (selected) selection.keys.add(key) else selection.keys.remove(key)
        observers.forEach { it.onItemStateChanged(key, selected) }
    }

    private fun notifySelectionChanged() {
        observers.forEach { it.onSelectionChanged() }
    }
}
