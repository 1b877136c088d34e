package app.edit

import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState
import app.platform.StringResolver

class DeleteClick(private val viewModel: EditViewModel) : () -> Unit {
    override fun invoke() {
        val pagerState = viewModel.pagerStateFlow.state.value
        // Clicks while the pager is loading are ignored: no event is tracked and no confirmation
        // is shown.
        if (pagerState !is PagerUiState.Loading) {
            Analytics.trackSimpleEvent(viewModel.analytics, "EditScreenDeleteClick")
            val stringProvider = viewModel.stringProvider
            // The confirmation text differs for a single page and for several pages
            val message = if (viewModel.pages.size == 1) (stringProvider as StringResolver).getString(
                2131951840
            ) else (stringProvider as StringResolver).getString(
                2131951841
            )

            val currentPage: Int = viewModel.navigationStateHolder.getPageCount()
            // The index must lie within pages; List.get throws otherwise.
            val page = viewModel.pages.get(currentPage)
            // Sends the confirmation together with the id of the page it refers to.
            viewModel.sendRoute(
                EditAction.ShowPageMessage(
                    message,
                    page.id
                )
            )
        }
    }
}
