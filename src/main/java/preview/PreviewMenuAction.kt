package preview

import com.zenrolio.pdfscanner.core.analytics.Analytics

/**
 * Logs the menu click before opening the menu with the Menu trigger.
 */
class PreviewMenuAction(private val receiver: PreviewViewModel) : () -> Unit {
    override fun invoke() {
        Analytics.trackSimpleEvent(receiver.analytics, "PreviewModeMenuClick")
        receiver.onMenuClick(MenuTrigger.Menu)
    }
}
