/*
 * Keeps (view, holder) pairs whose holder is a DocItemViewHolder.
 */
package app.list.decor

import app.listing.DocItemViewHolder

class DocItemFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return (item as Pair<*, *>).second is DocItemViewHolder
    }
}
