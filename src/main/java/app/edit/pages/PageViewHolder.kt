/*
 * Wraps a zoom view and, once per holder at creation, registers a ScaleListener built from this
 * holder; scale starts at 1.
 */
package app.edit.pages

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.pdfscanner.commons.ui.widgets.zoomview.ZoomView

class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var scale: Float = 1.0f

    init {
        val zoomView = itemView as ZoomView
        val scaleListeners = zoomView.scaleChangedListeners
        val listener = ScaleListener(this, zoomView)
        scaleListeners.add(listener)
    }
}
