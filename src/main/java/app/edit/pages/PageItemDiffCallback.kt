/*
 * Pages with equal ids count as the same item, and they stay unchanged only while their image
 * paths are equal.
 */
package app.edit.pages

import androidx.recyclerview.widget.DiffUtil

class PageItemDiffCallback : DiffUtil.ItemCallback<PageItem>() {

    override fun areItemsTheSame(oldItem: PageItem, newItem: PageItem): Boolean {
        return oldItem.pageId == newItem.pageId
    }

    override fun areContentsTheSame(oldItem: PageItem, newItem: PageItem): Boolean {
        return oldItem.imagePath == newItem.imagePath
    }
}
