/*
 * Holds one TrackItemView, fills its texts from a track entry, and switches the row between menu
 * mode and checkbox mode for selection. The entry stored by bind is what getItem returns, so
 * calling getItem before bind throws UninitializedPropertyAccessException. getItemDetails wraps
 * this holder in a TrackItemDetails for the selection lookup.
 */
package app.listing

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import ui.fadeIn
import ui.fadeInterpolator
import ui.resetAlpha
import ui.setGone
import ui.setOnClickAction
import ui.setVisible

class TrackViewHolder(val trackView: TrackItemView) : RecyclerView.ViewHolder(trackView) {

    private lateinit var item: ListEntry.TrackEntry

    fun bind(item: ListEntry.TrackEntry) {
        this.item = item

        trackView.title.text = item.title
        trackView.info.text = item.info
    }

    val previewView: ShapeableImageView
        get() = trackView.preview

    fun getItem() = item

    fun getItemDetails(): TrackItemDetails {
        return TrackItemDetails(this)
    }

    fun bindClickHandler(listener: TrackClickAction) {
        setOnClickAction(listener, itemView)
    }

    fun bindMenuHandler(listener: TrackMenuAction) {
        setOnClickAction(listener, trackView.popupButton)
    }

    /**
     * The checked state is set first in both branches. Action mode hides the menu and shows the
     * checkbox; outside it, the menu is shown and the checkbox fades to transparent over 500 ms,
     * becoming gone only when that animation ends.
     */
    fun updateSelection(inActionMode: Boolean, isSelected: Boolean) {
        trackView.checkBox.isChecked = isSelected
        if (inActionMode) {
            trackView.popupButton.resetAlpha()
            trackView.popupButton.setGone()
            trackView.checkBox.setVisible()
            trackView.checkBox.fadeIn()
        } else {
            trackView.popupButton.resetAlpha()
            trackView.popupButton.setVisible()
            trackView.popupButton.fadeIn()
            trackView.checkBox.resetAlpha()
            trackView.checkBox.animate()
                .alpha(0f)
                .setDuration(500L)
                .setInterpolator(fadeInterpolator)
                .withEndAction { trackView.checkBox.setGone() }
                .start()
        }
    }

    companion object {
        /**
         * Must differ from SeparatorViewHolder.viewType, because TrackAdapter's onCreateViewHolder
         * picks the holder type by this value.
         */
        const val viewType = 0
    }
}
