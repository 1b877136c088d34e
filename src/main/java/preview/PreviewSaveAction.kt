/*
 * Logs the save click event, then calls exportDocument on the view model.
 */
package preview


class PreviewSaveAction(private val receiver: PreviewViewModel) : () -> Unit {
    override fun invoke() {
        receiver.analytics.trackEvent("PreviewModeMenuSaveClick")
        receiver.exportDocument()
    }
}
