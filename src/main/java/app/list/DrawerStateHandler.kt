/*
 * Maps the drawer's open flag to a DrawerState and stores it on the view model.
 */
package app.list

import app.scanner.drawer.DrawerState

class DrawerStateHandler(
    private val viewModel: ListViewModel
) : (Boolean) -> Unit {

    override fun invoke(isOpen: Boolean) {
        viewModel.setDrawerState(
            if (isOpen) {
                // Only opening is tracked. Closing logs nothing.
                viewModel.analytics.trackSimpleEvent("DrawerOpen")
                DrawerState.OPEN
            } else {
                DrawerState.CLOSED
            }
        )
    }
}
