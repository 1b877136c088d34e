/*
 * States for EditPager.uiState: loading, empty, or pages with an initially selected index.
 */
package com.zenrolio.pdfscanner.feature.edit.widget.pager

import app.edit.pages.PageItem

sealed interface PagerUiState {

    data object Loading : PagerUiState
    data object Empty : PagerUiState
    data class Result(val pages: List<PageItem>, val selectedIndex: Int) : PagerUiState
}
