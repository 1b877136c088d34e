package window.spy

import android.view.View
import window.listener.Listener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Allows to track View additions to and removals from Window.
 */
class ViewTracker {

    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified.
     */
    val listeners = CopyOnWriteArrayList<Listener>()

    val views = ViewList()

    // Notifies the listeners whenever a view is added or removed.
    inner class ViewList : ArrayList<View>() {

        // Listeners are told before the view is stored, so the list does not yet hold it during
        // the callback.
        override fun add(element: View): Boolean {
            for (listener in listeners) {
                listener.onViewChanged(element, added = true)
            }
            return super.add(element)
        }

        // Only add(element) and removeAt notify. Here listeners run after the view has left the
        // list.
        override fun removeAt(index: Int): View {
            val view = super.removeAt(index)
            for (listener in listeners) {
                listener.onViewChanged(view, added = false)
            }
            return view
        }
    }

    companion object
}
