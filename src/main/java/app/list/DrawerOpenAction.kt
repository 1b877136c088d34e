/*
 * Opens the navigation drawer by passing DrawerState.OPEN to the view model.
 */
package app.list

import app.scanner.drawer.DrawerState

internal class DrawerOpenAction(private val receiver: ListViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        receiver.showDrawer(DrawerState.OPEN)
    }
}
