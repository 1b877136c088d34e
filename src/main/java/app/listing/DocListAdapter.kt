/*
 * Shows documents through a ListAdapter whose diff matches rows by id and compares them by data
 * equality, with stable ids so a SelectionTracker can key selection by document id. Callers set
 * the tracker and the click callbacks as public fields before rows bind. Each bind reads the
 * tracker to switch the row between selection mode, with the checkbox shown and the menu hidden,
 * and normal mode. Each bind also decodes the thumbnail file at reduced size.
 */
package app.listing

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.pdfscanner.R

/**
 * Adapter of the documents list: one row per document, keyed by the document id.
 */
class DocListAdapter : ListAdapter<DocListItem, DocItemViewHolder>(DocItemDiff) {

    /**
     * While null, no row shows selection mode or a checked box.
     */
    var selectionTracker: SelectionTracker<Long>? = null
    var onItemClick: ((DocListItem.DocItem) -> Unit)? = null
    var onMenuClick: (() -> Unit)? = null
    var onMenuItemClick: ((DocListItem.DocItem, Int) -> Unit)? = null

    init {
        // Makes itemId equal the document id, which getItemDetails returns as the selection key.
        setHasStableIds(true)
    }

    /**
     * onCommitted runs once the diff is applied, when positions match the new list.
     */
    fun setItems(items: List<DocListItem>, onCommitted: () -> Unit) {
        submitList(items, onCommitted)
    }

    fun itemAt(position: Int): DocListItem = getItem(position)

    override fun getItemId(position: Int): Long = getItem(position).id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_doc_list, parent, false)
        return DocItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: DocItemViewHolder, position: Int) {
        // The cast holds as long as DocItem is the sealed type's only subtype.
        val item = getItem(position) as DocListItem.DocItem
        val tracker = selectionTracker
        holder.bind(
            item = item,
            selectionMode = tracker?.hasSelection() == true,
            selected = tracker?.isSelected(item.id) == true,
        )
        // Listeners are set again on every bind, so each captures the item now in this row.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
        holder.menuView.setOnClickListener { anchor ->
            onMenuClick?.invoke()
            PopupMenu(anchor.context, anchor).apply {
                inflate(R.menu.menu_doc_item)
                setOnMenuItemClickListener { menuItem ->
                    onMenuItemClick?.invoke(item, menuItem.itemId)
                    true
                }
            }.show()
        }
    }

    private object DocItemDiff : DiffUtil.ItemCallback<DocListItem>() {
        override fun areItemsTheSame(oldItem: DocListItem, newItem: DocListItem): Boolean = oldItem.id == newItem.id

        /**
         * Data-class equality, so a change in any field rebinds the row.
         */
        override fun areContentsTheSame(oldItem: DocListItem, newItem: DocListItem): Boolean = oldItem == newItem
    }
}

class DocItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val dateView: TextView = ViewCompat.requireViewById(view, R.id.docDate)
    private val thumbnailView: ImageView = ViewCompat.requireViewById(view, R.id.docThumbnail)
    private val nameView: TextView = ViewCompat.requireViewById(view, R.id.docName)
    private val infoView: TextView = ViewCompat.requireViewById(view, R.id.docInfo)
    private val checkView: CheckBox = ViewCompat.requireViewById(view, R.id.docCheck)
    val menuView: View = ViewCompat.requireViewById(view, R.id.docMenu)

    fun bind(item: DocListItem.DocItem, selectionMode: Boolean, selected: Boolean) {
        dateView.text = item.date
        dateView.visibility = if (item.isFirstOfDay) View.VISIBLE else View.GONE
        nameView.text = item.name
        infoView.text = item.info
        // inSampleSize 8 decodes at an eighth of the width and height, e.g. 4000x3000 becomes
        // 500x375; if the decode fails, a null bitmap clears the view.
        val options = BitmapFactory.Options().apply { inSampleSize = 8 }
        thumbnailView.setImageBitmap(BitmapFactory.decodeFile(item.thumbnail.path, options))
        checkView.visibility = if (selectionMode) View.VISIBLE else View.GONE
        checkView.isChecked = selected
        menuView.visibility = if (selectionMode) View.GONE else View.VISIBLE
    }

    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> = object : ItemDetailsLookup.ItemDetails<Long>() {
        // Can be NO_POSITION (-1) while the row is being removed or is not yet bound.
        override fun getPosition(): Int = bindingAdapterPosition

        override fun getSelectionKey(): Long = itemId
    }
}
