/*
 * Shows a PDF in a FrameLayout with a loading view and a page-number overlay. Assigning uiState
 * runs applyUiState. A Loaded state passes the file to pdfView with its page order mirrored for
 * right-to-left locales. Page changes from pdfView update the page label and currentPageIndex,
 * which notifies onPageSelectedListener. When loading finishes, the pages and page number fade in
 * and the loading view is hidden.
 */
package com.zenrolio.pdfscanner.feature.preview.widget.pager

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenrolio.pdfscanner.feature.preview.R
import com.zenrolio.pdfscanner.feature.preview.databinding.ViewPreviewPagerBinding
import java.util.Locale
import kotlin.properties.Delegates.observable
import ui.fadeIn
import ui.resetAlpha
import ui.setGone
import ui.setInvisible as invisible
import ui.setVisible as visible

class PreviewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Every assignment runs applyUiState, even with an equal value. The initial Loading value is
     * not applied by the delegate.
     */
    var uiState: PagerUiState by observable(PagerUiState.Loading) { _, _, newValue -> applyUiState(newValue) }

    /**
     * Holds the page in reading order, and every assignment calls the listener, even when the page
     * is unchanged.
     */
    private var currentPageIndex: Int by observable(0) { _, _, newValue -> onPageSelectedListener?.invoke(newValue) }
    var onPageSelectedListener: ((Int) -> Unit)? = null

    /**
     * -1 means no pending page. Any other value replaces currentPageIndex as the start page on
     * each Loaded state.
     */
    var pendingPageIndex: Int = -1

    private val binding: ViewPreviewPagerBinding
    private val spacing by lazy { context.resources.getDimensionPixelSize(R.dimen.preview_space) }

    init {
        if (isInEditMode) {
            checkNotNull(LayoutInflater.from(getContext()).inflate(R.layout.view_preview_pager, this, true))
        }

        binding = ViewPreviewPagerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.pageNumberView.fadeAnimationEnabled = true
    }

    fun showPageNumber(pageIndex: Int, pageCount: Int) {
        // Mapping the pdfView page through toLayoutIndex undoes the mirroring. For example, with 5
        // pages in a right-to-left locale, page 0 becomes index 4, labelled as page 5.
        currentPageIndex = toLayoutIndex(pageIndex, pageCount)
        binding.pageNumberView.text = context.getString(R.string.template_pagination, currentPageIndex + 1, pageCount)
    }

    private fun applyUiState(uiState: PagerUiState) {
        when (uiState) {
            is PagerUiState.Loading -> {
                binding.pdfView.invisible()
                binding.pdfView.resetAlpha()

                binding.pageNumberView.invisible()
                binding.pageNumberView.resetAlpha()

                // The view fades in only when it is not already visible, so repeated states don't
                // restart the animation.
                if (binding.loadingView.visibility != View.VISIBLE) {
                    binding.loadingView.visible()
                    binding.loadingView.fadeIn()
                }
            }
            is PagerUiState.Loaded -> {
                if (binding.loadingView.visibility != View.VISIBLE) {
                    binding.loadingView.visible()
                    binding.loadingView.fadeIn()
                }

                // The pages and page number stay hidden until onLoaded fires.
                binding.pdfView.invisible()
                binding.pdfView.resetAlpha()

                binding.pageNumberView.invisible()
                binding.pageNumberView.resetAlpha()

                val startPage = pendingPageIndex.takeIf { it != -1 } ?: currentPageIndex
                // In a right-to-left locale with 5 pages, start page 1 maps to 3.
                val startPageReverse = toLayoutIndex(startPage, uiState.pageCount)

                // With 3 pages this gives [0,1,2] left-to-right and [2,1,0] right-to-left.
                val pageIndicesReverse = IntArray(uiState.pageCount) { toLayoutIndex(it, uiState.pageCount) }

                binding.pdfView.show(
                    file = uiState.documentFile,
                    pageOrder = pageIndicesReverse.copyOf(),
                    startPage = startPageReverse,
                    spacing = spacing,
                    onPageChanged = { page, pageCount -> showPageNumber(page, pageCount) },
                    onLoaded = { onDocumentLoaded() },
                    onError = { binding.loadingView.setGone() },
                )
            }
        }
    }

    /**
     * The pages are drawn: they and the page number fade in over the loading view.
     */
    private fun onDocumentLoaded() {
        binding.loadingView.setGone()
        binding.loadingView.resetAlpha()
        binding.pdfView.visible()
        binding.pdfView.fadeIn()
        binding.pageNumberView.visible()
        binding.pageNumberView.fadeIn()
    }

    private companion object {

        // Mirrors the index for right-to-left layouts
        fun toLayoutIndex(index: Int, pageCount: Int) = if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            index
        } else {
            pageCount - 1 - index
        }
    }
}
