package app.filters

import app.events.EventParams
import app.preview.OpenEditRoute
import preview.PreviewViewModel
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.core.analytics.Analytics

// Mode 0 handles the filters screen back click; any other mode opens the editor from the preview.
class BackOrEditClickReference(private val receiver: Any, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val viewModel = receiver as FiltersViewModel
                // Back clicks are ignored while the view model is busy.
                if (!viewModel.isBusy) {
                    viewModel.analytics.trackEvent("FiltersScreenBackClick")
                    viewModel.sendRoute(BackRoute)
                }
            }
            else -> {
                val viewModel = receiver as PreviewViewModel
                // Edit clicks are ignored while the preview is busy.
                if (!viewModel.isBusy) {
                    val analytics: Analytics = viewModel.analytics
                    analytics.trackEvent("PreviewModeEditClick")
                    analytics.trackEvent("EditScreenOpen", EventParams(0))
                    // The edit mode is stored before the route is sent, so it is already in place
                    // when navigation is handled.
                    val document = EditMode.EditDocument(viewModel.documentId)
                    viewModel.editModeHolder.update(document)
                    viewModel.sendRoute(OpenEditRoute)
                }
            }
        }
    }
}
