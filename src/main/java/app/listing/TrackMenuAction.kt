/*
 * Menu-button callback that first notifies the owner, then shows the track menu anchored at the
 * clicked view with end gravity, and routes item clicks to a PopupMenuClickHandler for this track.
 */
package app.listing

import android.view.Gravity
import android.view.View
import actions.PopupMenuClickHandler
import ui.menu.popup.IconPopupMenu

class TrackMenuAction(
    val owner: DocListView,
    val track: ListEntry.TrackEntry
) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.onItemPopupClickListener?.invoke()
        IconPopupMenu(owner.context, view, Gravity.END).apply {
            inflate(R.menu.track_menu)
            val addItem = menu.findItem(R.id.addToPlaylist)
            // The add-to-playlist item is hidden while owner.uiState is a UiState.Playlist.
            addItem.isVisible = owner.uiState !is UiState.Playlist
            onMenuItemClickListener = PopupMenuClickHandler(
                view = owner,
                track = track,
            )
            show()
        }
    }
}
