/*
 * Logs the delete click event, then calls deleteDocument with MenuTrigger.RemoveScan.
 */
package preview


class PreviewDeleteAction(private val receiver: PreviewViewModel) : () -> Unit {
    override fun invoke() {
        receiver.analytics.trackEvent("PreviewModeMenuDeleteClick")
        receiver.deleteDocument(MenuTrigger.RemoveScan)
    }
}
