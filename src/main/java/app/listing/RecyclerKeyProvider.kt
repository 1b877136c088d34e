/*
 * Maps a touch point on the RecyclerView to the selection details of the row under it, or returns
 * null when there is no such row.
 */
package app.listing

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class RecyclerKeyProvider(val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view == null) {
            return null
        }
        val holder = recyclerView.getChildViewHolder(view)
        // Holders that are not a DocItemViewHolder yield null, so touches on them cannot start a
        // selection.
        val covertedHolder = holder as? DocItemViewHolder ?: return null
        return covertedHolder.getItemDetails()
    }
}
