package app.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onChanged] after any change of the adapter's data, and [onItemRangeInserted] with the
 * first position and the count of inserted items.
 */
fun RecyclerView.Adapter<*>.doOnDataChanged(
    onChanged: () -> Unit,
    onItemRangeInserted: (positionStart: Int, itemCount: Int) -> Unit,
) {
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = onChanged()

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
            onItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
    })
}
