/*
 * Binds a list of track and separator entries to their holders and keeps their selection display
 * current. Rows are keyed by each entry's id through stable ids. A change to hasSelection rebinds
 * every row with a selection payload, and the payload path refreshes only the selection state
 * instead of doing a full bind. Callers set selection, onItemClick and onCheckChanged before rows
 * are bound, and both callbacks fire from inside binding.
 */
package app.listing

import android.view.ViewGroup
import androidx.recyclerview.selection.Selection
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TrackAdapter : ListAdapter<ListEntry, RecyclerView.ViewHolder>(TrackDiffCallback()) {

    init {
        // Stable ids let RecyclerPositionProvider find holders by id, so entry ids must be unique
        // within the list.
        setHasStableIds(true)
    }

    class SelectionObserver(
        initialValue: Boolean,
        private val adapter: TrackAdapter
    ) : ObservableProperty<Boolean>(initialValue) {

        /**
         * Assigning the value it already has does nothing; a real change marks every row as
         * changed with the Selection-Changed payload, which the three-argument onBindViewHolder
         * picks up.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                adapter.notifyItemRangeChanged(
                    0,
                    adapter.itemCount,
                    "Selection-Changed"
                )
            }
        }
    }

    var hasSelection by SelectionObserver(false, this)
    var selection: Selection<Long>? = null
    var onItemClick: ((ListEntry, TrackViewHolder) -> Unit)? = null
    var onCheckChanged: ((Boolean) -> Unit)? = null

    override fun getItemId(position: Int): Long {
        val item = currentList[position]
        return item.id
    }

    override fun getItemViewType(position: Int) = when (currentList[position]) {
        is ListEntry.TrackEntry -> TrackViewHolder.viewType
        is ListEntry.SeparatorEntry -> SeparatorViewHolder.viewType
        else -> error(message = "Unreachable!")
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]

        when (item) {
            is ListEntry.TrackEntry -> {
                val holder = viewHolder as? TrackViewHolder ?: return

                holder.bind(item = item)

                // bind interactions within selection
                holder.updateSelection(
                    inActionMode = hasSelection,
                    isSelected = selection?.contains(item.id) ?: false
                )

                // This runs on every full bind and hands the caller the entry and its holder, for
                // example so click handlers can be attached.
                this.onItemClick?.invoke(item, holder)
            }
            is ListEntry.SeparatorEntry -> {
                // A holder that is not a SeparatorViewHolder counts as unchecked, so
                // onCheckChanged still receives false.
                val isChecked = (viewHolder as? SeparatorViewHolder)?.bind(item = item) ?: false
                this.onCheckChanged?.invoke(isChecked)
            }
            else -> error("Unreachable!")
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView may merge payloads into one list, so the token is searched for anywhere in
        // it; separator rows simply return here.
        if (payloads.contains("Selection-Changed")) {
            val itemHolder = viewHolder as? TrackViewHolder ?: return

            itemHolder.updateSelection(
                inActionMode = hasSelection,
                isSelected = selection?.contains(currentList[position].id) ?: false
            )
        } else {
            // Without the token, the base adapter falls back to the full two-argument bind.
            super.onBindViewHolder(viewHolder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TrackViewHolder.viewType -> {
                val trackView = TrackItemView(parent.context)
                TrackViewHolder(trackView)
            }
            SeparatorViewHolder.viewType -> {
                val separatorView = SeparatorView(parent.context)
                SeparatorViewHolder(separatorView)
            }
            else -> error("Unreachable!")
        }
    }
}
