/*
 * Logs the menu click event, then calls onMenuClick with MenuTrigger.Menu.
 */
package preview


class PreviewMenuAction(private val receiver: PreviewViewModel) : () -> Unit {
    override fun invoke() {
        receiver.analytics.trackEvent("PreviewModeMenuClick")
        receiver.onMenuClick(MenuTrigger.Menu)
    }
}
