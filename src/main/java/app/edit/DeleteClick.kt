/*
 * Asks for confirmation before deleting the page currently shown. When the pager is not loading,
 * it logs the click, picks a one-page or several-page message and routes ShowPageMessage with that
 * page's id.
 */
package app.edit

import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState

class DeleteClick(private val viewModel: EditViewModel) : () -> Unit {
    override fun invoke() {
        val pagerState = viewModel.pagerStateFlow.value
        if (pagerState !is PagerUiState.Loading) {
            viewModel.analytics.trackEvent("EditScreenDeleteClick")
            val stringProvider = viewModel.stringProvider
            // The confirmation text differs for a single page and for several pages
            val message = if (viewModel.pages.size == 1) stringProvider.getString(
                2131951840
            ) else stringProvider.getString(
                2131951841
            )

            // pages.get throws if the stored index is out of range. For example, index 3 with
            // three pages would throw.
            val currentPage: Int = viewModel.navigationStateHolder.getPageIndex()
            val page = viewModel.pages.get(currentPage)
            viewModel.sendRoute(
                EditAction.ShowPageMessage(
                    message,
                    page.id
                )
            )
        }
    }
}
