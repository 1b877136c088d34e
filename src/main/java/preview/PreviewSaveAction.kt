package preview

import com.zenrolio.pdfscanner.core.analytics.Analytics

/**
 * Records the save-menu click before starting the export, so the event is logged even if the
 * export fails.
 */
class PreviewSaveAction(private val receiver: PreviewViewModel) : () -> Unit {
    override fun invoke() {
        Analytics.trackSimpleEvent(receiver.analytics, "PreviewModeMenuSaveClick")
        receiver.exportDocument()
    }
}
