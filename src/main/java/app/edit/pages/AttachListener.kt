/*
 * Registers a scale listener on a zoom view the first time the watched view attaches to a window,
 * then removes itself so later attaches add nothing more.
 */
package app.edit.pages

import android.view.View
import com.zenrolio.pdfscanner.commons.ui.widgets.zoomview.ZoomView
import zoom.OnScaleChangedListener

class AttachListener(
    val view: View,
    val zoomView: ZoomView,
    val listener: OnScaleChangedListener
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(attachedView: View) {
        view.removeOnAttachStateChangeListener(this)
        val zoomListeners = zoomView.scaleChangedListeners
        zoomListeners.add(listener)
    }

    override fun onViewDetachedFromWindow(detachedView: View) {}
}
