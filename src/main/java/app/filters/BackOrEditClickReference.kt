package app.filters

import preview.PreviewViewModel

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
                // The preview screen's edit click; its view model holds the steps (analytics,
                // edit mode, route).
                (receiver as PreviewViewModel).onEditClicked()
            }
        }
    }
}
