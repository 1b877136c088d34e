package app.edit.pages

import com.zenrolio.pdfscanner.feature.edit.widget.pager.EditPager
import zoom.OnScaleChangedListener

/**
 * Hands a page's zoom changes on to the pager's zoom listener.
 */
class PageChangeListenerHolder(
    private val pager: EditPager,
) : OnScaleChangedListener {
    override fun onScaleChanged(scale: Float) {
        pager.onZoomChangedListener?.invoke(scale)
    }
}
