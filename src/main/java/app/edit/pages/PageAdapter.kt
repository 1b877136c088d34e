/*
 * Supplies pager pages as zoom views inflated from one layout, diffing page items by id and image
 * path. Binding is handed to bindingFunction, and while it is null, bound holders are left as they
 * are.
 */
package app.edit.pages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenrolio.pdfscanner.commons.ui.widgets.zoomview.ZoomView
import com.zenrolio.pdfscanner.feature.edit.R

class PageAdapter : ListAdapter<PageItem, PageViewHolder>(PageItemDiffCallback()) {

    var bindingFunction: PagerBindingFunction? = null

    override fun getItemViewType(position: Int): Int = R.layout.item_page

    /**
     * Ids are list positions, not page ids.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The layout root must be a ZoomView, since the holder and onBindViewHolder cast itemView
        // to it.
        val zoomView = checkNotNull(layoutInflater.inflate(R.layout.item_page, parent, false))
        return PageViewHolder(zoomView)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val callback = bindingFunction
        if (callback != null) {
            val item = getItem(position)
            callback(item, holder.itemView as ZoomView)
        }
    }
}
