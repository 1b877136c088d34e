/*
 * Back callback that only sends the Back route to the view model.
 */
package app.list

class ListNavigationHandler(
    private val viewModel: ListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.sendRoute(ScreenEffect.Back)
    }
}
