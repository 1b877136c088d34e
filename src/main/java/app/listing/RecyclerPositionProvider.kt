/*
 * Translates between adapter positions and the adapter's stable item ids, which serve as the
 * selection keys.
 */
package app.listing

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

class RecyclerPositionProvider(val recyclerView: RecyclerView) : ItemKeyProvider<Long>() {

    override fun getKey(position: Int): Long? {
        val adapter = recyclerView.adapter ?: return null
        return adapter.getItemId(position)
    }

    /**
     * Only keys whose view holder RecyclerView can currently find resolve to a position; other
     * keys, such as rows scrolled off screen, give NO_POSITION.
     */
    override fun getPosition(key: Long): Int {
        val itemView = recyclerView.findViewHolderForItemId(key)
        return if (itemView != null) {
            itemView.layoutPosition
        } else {
            RecyclerView.NO_POSITION
        }
    }
}
