/*
 * Runnable that sets the list view's bottom padding to the bottom bar's height at the moment it
 * runs, keeping the left, top and right padding.
 */
package app.list

import android.view.View
import com.zenrolio.pdfscanner.feature.list.widget.drawer.ListContentView

internal class ContentPaddingRunnable(
    private val view: View,
    private val listContentView: ListContentView
) : Runnable {
    override fun run() {
        val listView = listContentView.listView
        listView.setPadding(
            listView.paddingLeft,
            listView.paddingTop,
            listView.paddingRight,
            listContentView.bottomBar.height
        )
    }
}
