/*
 * Drawer listener that resumes a suspended coroutine as soon as the drawer starts opening or
 * finishes opening. In both callbacks it removes itself from the layout before resuming, so the
 * waiting code continues with the listener already detached.
 */
package app.scanner.drawer

import android.view.View
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout
import com.zenrolio.pdfscanner.feature.list.widget.drawer.ScannerDrawerLayout
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DrawerClosedResumer(
    private val layout: ScannerDrawerLayout,
    private val continuation: CancellableContinuation<Unit>,
) : CrossPromotionDrawerLayout.DrawerEventListener() {

    override fun onDrawerOpening() {
        layout.removeDrawerListener(this)
        continuation.resume(Unit)
    }

    override fun onDrawerOpened(drawerView: View) {
        layout.removeDrawerListener(this)
        continuation.resume(Unit)
    }
}
