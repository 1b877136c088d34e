package app.navigation

import androidx.fragment.app.Fragment

import app.dialog3.ProgressDialog
import app.dialog3.ProgressDialogFragment
import app.dialog3.RationaleDialogFragment
import app.edit.EditScreen
import dagger.Lazy

import com.zenrolio.pdfscanner.feature.camera.presentation.CameraScreenKey
import com.zenrolio.pdfscanner.feature.crop.CropScreenKey
import com.zenrolio.pdfscanner.feature.filters.FiltersScreenKey
import com.zenrolio.pdfscanner.feature.list.DocumentsScreenKey
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.History
import com.zhuinden.simplestack.StateChange

class FragmentScreenNavigator(
    private val fragment: Fragment,
    private val lazyBackstack: Lazy<Backstack>
) : EditScreen {

    override fun close() {
        val documentsKey = DocumentsScreenKey
        // Goes back to the documents screen when it is below, otherwise puts it in place of the top
        // screen.
        backstack.goUp(documentsKey)
    }

    override fun openDocument(pageId: Long) {
        backstack.goTo(FiltersScreenKey(pageId))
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
        backstack.goTo(CameraScreenKey)
    }

    override fun showCropScreen() {
        // Current history with the crop screen pushed on top
        val keys = ArrayList<Any?>()
        // Copy into a new list rather than appending to the history; the crop key always lands
        // last, e.g. [A, B] becomes [A, B, crop].
        keys.addAll(backstack.getHistory<Any>())
        keys.add(CropScreenKey)
        backstack.setHistory(History.from(keys), StateChange.FORWARD)
    }

    override fun showProgress() {
        backstack.goBack()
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
