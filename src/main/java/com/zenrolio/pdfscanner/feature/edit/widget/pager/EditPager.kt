/*
 * Shows scanned pages in a ViewPager2 with a page-number label and a progress bar, all driven by
 * assigning uiState. Each assignment runs applyUiState, which switches visibility with fades and,
 * for Result, stores the pages in adapterItems, whose setter submits them to the PageAdapter. The
 * first Result's selected index is applied once, posted to the pager. Swipes, the initial
 * selection and adapter data changes all refresh the label through updatePageNumber, whose total
 * comes from adapterItems.
 */
package com.zenrolio.pdfscanner.feature.edit.widget.pager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.doOnDataChanged
import app.edit.pages.DelimitedRangeSearch
import app.edit.pages.InjectedPagerView
import app.edit.pages.PageAdapter
import app.edit.pages.PageItem
import app.edit.pages.PagerBindingFunction
import app.edit.pages.PagerComponent
import app.imageloader.ImageLoader
import com.zenrolio.pdfscanner.feature.edit.R
import com.zenrolio.pdfscanner.feature.edit.databinding.ViewEditPagerBinding
import javax.inject.Inject
import kotlin.properties.Delegates
import ui.fadeIn
import ui.resetAlpha
import ui.setGone
import ui.setInvisible
import ui.setVisible

class EditPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : InjectedPagerView(context, attrs, defStyleAttr) {

    /**
     * Filled in init through PagerComponent; it stays uninitialized in the layout editor.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    var onPageSelectedListener: ((Int) -> Unit)? = null

    var onZoomChangedListener: ((Float) -> Unit)? = null

    val binding: ViewEditPagerBinding
    /**
     * Stops later Result states from jumping the pager back to their selectedIndex.
     */
    private var initialScrollDone = false

    private val adapter = PageAdapter().apply {
        bindingFunction = PagerBindingFunction(this@EditPager)
    }

    /**
     * Also the source of the label's page total; decorations are invalidated once the submitted
     * list is committed.
     */
    private var adapterItems: List<PageItem> by Delegates.observable<List<PageItem>>(emptyList()) { _, _, newValue ->
        adapter.submitList(newValue) { binding.pager.invalidateItemDecorations() }
    }

    /**
     * The observer does not fire for the initial Loading value, so the first visuals come from the
     * layout until a state is assigned.
     */
    var uiState: PagerUiState by Delegates.observable<PagerUiState>(PagerUiState.Loading) { _, _, newValue ->
        applyUiState(newValue)
    }

    init {
        // Dependencies are injected once and never in the layout editor
        if (!isInEditMode && !injected) {
            injected = true
            (generatedComponent() as PagerComponent).injectEditPager(this)
        }
        if (isInEditMode) {
            checkNotNull(LayoutInflater.from(this.context).inflate(R.layout.view_edit_pager, this, true))
        }
        val view = LayoutInflater.from(context).inflate(R.layout.view_edit_pager, this, false)
        addView(view)
        binding = ViewEditPagerBinding.bind(view)
        // Keeps one page on each side of the current page attached.
        binding.pager.setOffscreenPageLimit(1)
        binding.pager.setAdapter(adapter)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updatePageNumber(position)
                onPageSelectedListener?.invoke(position)
            }
        })
        // Holds back scroll-state restoration until the adapter has items, so a restored page is
        // not lost while the list is still empty.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        // The first callback keeps the label's total in step after a general data change.
        adapter.doOnDataChanged(
            { onAdapterNotChanged() },
            { positionStart, itemCount -> DelimitedRangeSearch(this, 0).invoke(positionStart, itemCount) },
        )
    }

    /**
     * Sends sqrt(2), about 1.414, when page scrolling is allowed and 2.0 otherwise.
     */
    private fun onPageScrollChanged(isPageScrollAllowed: Boolean) {
        var sqrt = 2.0f
        if (isPageScrollAllowed) {
            sqrt = kotlin.math.sqrt(2.0f)
        }
        onZoomChangedListener?.invoke(sqrt)
    }

    private fun onAdapterNotChanged() {
        updatePageNumber(binding.pager.currentItem)
    }

    /**
     * The Empty branch leaves every view as it was.
     */
    private fun applyUiState(uiState: PagerUiState) = when (uiState) {
        is PagerUiState.Loading -> binding.run {
            pager.setInvisible()
            pager.resetAlpha()

            pageNumber.setInvisible()
            pageNumber.resetAlpha()

            // Fades in only when hidden, so repeated Loading states don't restart the animation.
            when (progressBar.isVisible) {
                true -> Unit
                else -> {
                    progressBar.setVisible()
                    progressBar.fadeIn()
                }
            }
        }

        is PagerUiState.Result -> {
            // Pages are resubmitted on every Result, even after the initial scroll.
            adapterItems = uiState.pages
            if (!initialScrollDone) {
                initialScrollDone = true
                // Posting runs the jump later on the main thread; false jumps without smooth
                // scrolling.
                binding.pager.post {
                    binding.pager.setCurrentItem(uiState.selectedIndex, false)
                    updatePageNumber(uiState.selectedIndex)
                }
            }
            binding.run {
                when (pager.isVisible) {
                    true -> Unit
                    else -> {
                        pager.setVisible()
                        pager.fadeIn()
                    }
                }

                when (pageNumber.isVisible) {
                    true -> Unit
                    else -> {
                        pageNumber.setVisible()
                        pageNumber.fadeIn()
                        // The label text is refreshed each time it reappears.
                        updatePageNumber(pager.currentItem)
                    }
                }

                progressBar.setGone()
                progressBar.resetAlpha()
            }
        }

        is PagerUiState.Empty -> Unit
    }

    /**
     * Example: position 0 with 5 items formats the string with 1 and 5.
     */
    fun updatePageNumber(position: Int) {
        binding.pageNumber.text = context.getString(
            R.string.format_page_number,
            position + 1,
            adapterItems.size,
        )
    }
}
