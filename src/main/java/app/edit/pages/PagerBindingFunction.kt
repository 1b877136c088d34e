/*
 * Binds a page item to a zoom view. It adds a new scale listener built from the pager and arranges
 * for that listener to be removed on detach. It also schedules the image load for the next global
 * layout. Every call creates a fresh listener, attach, detach and layout listener.
 */
package app.edit.pages

import com.zenrolio.pdfscanner.commons.ui.widgets.zoomview.ZoomView
import com.zenrolio.pdfscanner.feature.edit.widget.pager.EditPager

class PagerBindingFunction(
    private val receiver: EditPager
) : Function2<PageItem, ZoomView, Unit> {

    override operator fun invoke(pageItem: PageItem, zoomView: ZoomView) {
        val isAttached = zoomView.isAttachedToWindow
        val listener = PageChangeListenerHolder(receiver)

        val zoomListeners = zoomView.scaleChangedListeners
        // An attached view gets the listener right away, while an unattached one gets it on its
        // first attach.
        if (isAttached) {
            zoomListeners.add(listener)
        } else {
            zoomView.addOnAttachStateChangeListener(
                AttachListener(zoomView, zoomView, listener)
            )
        }

        // A view that is not attached holds no listener now; either way the view drops it on detach.
        val isStillAttached = zoomView.isAttachedToWindow
        if (!isStillAttached) {
            zoomListeners.remove(listener)
        }
        zoomView.addOnAttachStateChangeListener(
            DetachListener(zoomView, zoomView, listener)
        )

        // The load waits for layout so that LayoutListener can read the view's size.
        val viewTreeObserver = zoomView.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(
            LayoutListener(zoomView, zoomView, receiver, pageItem)
        )
    }
}
