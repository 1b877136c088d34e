/*
 * Runnable that sets the fragment's toolbar list view bottom padding to the camera controls bar's
 * height at run time, leaving the other padding unchanged.
 */
package app.list

import android.view.View
import app.camera2.CameraControlsView

class ListViewPaddingRunnable(
    private val view: View,
    private val fragment: ListFragment,
    private val bottomBar: CameraControlsView
) : Runnable {
    override fun run() {
        val listView = fragment.binding.toolbar.listView
        listView.setPadding(
            listView.paddingLeft,
            listView.paddingTop,
            listView.paddingRight,
            bottomBar.height
        )
    }
}
