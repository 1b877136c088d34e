/*
 * Defers a DispatchRunnable for the list view by posting it to the view's RecyclerView.
 */
package app.list

import app.callbacks2.DispatchRunnable
import app.listing.DocListView

internal class PostToViewAction(private val receiver: DocListView) : Function0<Unit> {
    public override operator fun invoke() {
        // View.post queues the runnable on the UI thread, so it runs after the work in progress
        // there has finished.
        receiver.recyclerView.post(DispatchRunnable(receiver, 6))
    }
}
