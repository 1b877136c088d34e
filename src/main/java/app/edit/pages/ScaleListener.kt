package app.edit.pages

import com.zenrolio.pdfscanner.commons.ui.widgets.zoomview.ZoomView
import zoom.OnScaleChangedListener

/**
 * Keeps the holder's scale equal to its zoom view's scale.
 */
class ScaleListener(
    private val holder: PageViewHolder,
    private val zoomView: ZoomView,
) : OnScaleChangedListener {
    override fun onScaleChanged(scale: Float) {
        holder.scale = scale
    }
}
