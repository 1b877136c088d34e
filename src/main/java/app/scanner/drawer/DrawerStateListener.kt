/*
 * Forwards drawer state to the layout's optional open listener: true when the drawer opens, and
 * false when it closes or slides fully shut.
 */
package app.scanner.drawer

import android.view.View
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout
import com.zenrolio.pdfscanner.feature.list.widget.drawer.ScannerDrawerLayout

internal class DrawerStateListener(private val layout: ScannerDrawerLayout) : CrossPromotionDrawerLayout.DrawerEventListener() {

    override fun onDrawerOpened(drawerView: View) {
        layout.onDrawerOpenListener?.invoke(true)
    }

    override fun onDrawerClosed(drawerView: View) {
        layout.onDrawerOpenListener?.invoke(false)
    }

    override fun onDrawerSlide(slideOffset: Float, view: View?) {
        // An offset of exactly 0 means fully closed. Together with onDrawerClosed, the listener
        // may receive false twice.
        if (slideOffset == 0f) {
            layout.onDrawerOpenListener?.invoke(false)
        }
    }
}
