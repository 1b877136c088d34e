/*
 * Cancellation handler that detaches the given drawer listener from the layout, ignoring whatever
 * cancellation cause it receives.
 */
package app.scanner.drawer

import com.zenrolio.pdfscanner.feature.list.widget.drawer.ScannerDrawerLayout

internal class DrawerCloseAction(
    private val layout: ScannerDrawerLayout,
    private val closeListener: DrawerClosedResumer,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) = layout.removeDrawerListener(closeListener)
}
