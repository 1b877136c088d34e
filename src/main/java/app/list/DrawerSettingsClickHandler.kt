/*
 * Click callback that logs both a drawer-click event and a settings-screen-open event before
 * sending the settings route.
 */
package app.list

class DrawerSettingsClickHandler(
    private val viewModel: ListViewModel
) : () -> Unit {
    override fun invoke() {
        with(viewModel.analytics) {
            trackEvent("DrawerSettingsClick")
            trackEvent("SettingsScreenOpen")
        }
        viewModel.sendRoute(ScreenEffect.SettingsEffect)
    }
}
