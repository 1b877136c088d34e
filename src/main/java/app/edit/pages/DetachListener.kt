/*
 * Removes a scale listener from a zoom view when the watched view detaches, unregistering itself
 * first so the removal runs only on the first detach.
 */
package app.edit.pages

import android.view.View
import com.zenrolio.pdfscanner.commons.ui.widgets.zoomview.ZoomView
import zoom.OnScaleChangedListener

class DetachListener(
    val view: View,
    val zoomView: ZoomView,
    val listener: OnScaleChangedListener
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(attachedView: View) {}

    override fun onViewDetachedFromWindow(detachedView: View) {
        view.removeOnAttachStateChangeListener(this)
        val zoomListeners = zoomView.scaleChangedListeners
        zoomListeners.remove(listener)
    }
}
