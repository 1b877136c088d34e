/*
 * Click callback that passes its track to the owner's item click listener, if one is set.
 */
package app.listing

import android.view.View

class TrackClickAction(
    val owner: DocListView,
    val track: ListEntry.TrackEntry
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.onItemClickListener?.invoke(track)
    }
}
