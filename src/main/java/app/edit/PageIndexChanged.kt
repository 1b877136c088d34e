package app.edit


class PageIndexChanged(private val viewModel: EditViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is stored first because the mapping below reads it back through
        // getPageIndex().
        viewModel.navigationStateHolder.setPageIndex(index)
        val pagerUiState = viewModel.pagerUiStateFactory.create(
            viewModel.navigationStateHolder.getPageIndex(),
            viewModel.pages
        )
        viewModel.pagerState.value = pagerUiState
    }
}
