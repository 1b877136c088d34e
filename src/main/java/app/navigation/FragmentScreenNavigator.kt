package app.navigation

import androidx.fragment.app.Fragment

import app.dialog3.ProgressDialog
import app.dialog3.ProgressDialogFragment
import app.dialog3.RationaleDialogFragment
import app.edit.EditScreen
import app.inject.Lazy

import com.zenrolio.pdfscanner.feature.camera.presentation.CameraScreenKey
import com.zenrolio.pdfscanner.feature.crop.CropScreenKey
import com.zenrolio.pdfscanner.feature.filters.FiltersScreenKey
import com.zenrolio.pdfscanner.feature.list.DocumentsScreenKey
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.d_2

import java.util.LinkedList

class FragmentScreenNavigator(
    private val fragment: Fragment,
    private val lazyBackstack: Lazy<Backstack>
) : EditScreen {

    override fun close() {
        val documentsKey = DocumentsScreenKey
        // A history of one entry always takes h, even when that entry is the documents key, so a
        // lone documents screen goes the same way as a missing one.
        backstack.apply {
            d("A backstack must be set up before navigation.")
            val navigator = j
            navigator.a()
            val activeHistory = navigator.i()
            if (activeHistory.size > 1) {
                if (activeHistory.contains(documentsKey)) {
                    navigator.e(documentsKey)
                } else {
                    navigator.h(documentsKey)
                }
            } else {
                navigator.h(documentsKey)
            }
        }
    }

    override fun openDocument(pageId: Long) {
        backstack.i(FiltersScreenKey(pageId))
    }

    override fun showDiscardDialog() {
        ProgressDialog.dismiss(fragment.childFragmentManager)
    }

    override fun setPageIndex(pageIndex: Int) {
        RationaleDialogFragment.show(fragment.childFragmentManager, pageIndex)
    }

    override fun showSaveDialog() {
        hideProgress()
        ProgressDialog.show(fragment.childFragmentManager)
    }

    override fun navigateBack() {
        backstack.i(CameraScreenKey)
    }

    override fun showCropScreen() {
        // Current history with the crop screen pushed on top
        val keys = ArrayList<Any?>()
        // Copy into a new list rather than appending to f()'s result; the crop key always lands
        // last, e.g. [A, B] becomes [A, B, crop].
        keys.addAll(backstack.f())
        keys.add(CropScreenKey)
        val history = d_2(LinkedList(keys))
        backstack.apply {
            d("A backstack must be set up before navigation.")
            val navigator = j
            require(history.a.isNotEmpty()) { "New history cannot be null or empty" }
            navigator.a()
            navigator.c(history, 1, false, true)
        }
    }

    override fun showProgress() {
        backstack.h()
    }

    override fun hideProgress() {
        ProgressDialogFragment.dismiss(fragment.childFragmentManager)
    }

    override fun showMessage(message: String) {
        showDiscardDialog()
        ProgressDialogFragment.show(fragment.childFragmentManager, message = message)
    }

    /**
     * Resolved through lazyBackstack on every access and never in the constructor, so the
     * backstack only has to exist once navigation starts.
     */
    val backstack: Backstack
        get() = lazyBackstack.get()
}
