package preview

import com.zenrolio.pdfscanner.core.analytics.Analytics

/**
 * Logs the delete click, then deletes with RemoveScan as the trigger.
 */
class PreviewDeleteAction(private val receiver: PreviewViewModel) : () -> Unit {
    override fun invoke() {
        Analytics.trackSimpleEvent(receiver.analytics, "PreviewModeMenuDeleteClick")
        receiver.deleteDocument(MenuTrigger.RemoveScan)
    }
}
