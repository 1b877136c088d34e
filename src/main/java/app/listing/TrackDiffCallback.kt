package app.listing

import androidx.recyclerview.widget.DiffUtil

/**
 * Items match by class and id; contents match only when equal as a whole.
 */
class TrackDiffCallback : DiffUtil.ItemCallback<ListEntry>() {

    override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean {
        return oldItem::class.java == newItem::class.java && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean {
        return oldItem == newItem
    }
}
