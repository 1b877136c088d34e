/*
 * Loads a page's image into its zoom view once layout has run and the size is known. It removes
 * itself on the first callback. Width and height fall back to measured values when the laid-out
 * size is 0. The request reads the page's image file and targets the zoom view.
 */
package app.edit.pages

import android.view.View
import android.view.ViewTreeObserver
import com.zenrolio.pdfscanner.commons.ui.widgets.zoomview.ZoomView
import com.zenrolio.pdfscanner.feature.edit.widget.pager.EditPager
import app.imageloader.DocumentRequest
import java.io.File

class LayoutListener(
    val view: View,
    val zoomView: ZoomView,
    val pager: EditPager,
    val pageItem: PageItem
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        val zoomView2 = view as ZoomView
        val width = zoomView.width.let { if (it == 0) zoomView.measuredWidth else it }
        val height = zoomView.height.let { if (it == 0) zoomView.measuredHeight else it }
        val imageLoader = pager.imageLoader
        val builder = DocumentRequest.Builder()
        // The image is requested at twice the view size.
        if (width > 0 && height > 0) {
            // A 540x960 view asks for 1080x1920, only scaling down; if either side is 0, no size,
            // scale-down or centering is set.
            builder.size(width * 2, height * 2)
            builder.onlyScaleDown = true
            builder.centerInside = true
        }
        builder.data(DocumentRequest.Source.FileSource(File(pageItem.imagePath)))
        builder.destination = DocumentRequest.Destination.ImageView(zoomView)
        imageLoader.load(builder.build())
    }
}
