/*
 * Implements the preview view by sending navigation to a lazily resolved simple-stack Backstack
 * and showing or dismissing a progress dialog in the fragment's child fragment manager.
 */
package app.navigation4

import androidx.fragment.app.Fragment
import app.dialog3.ProgressDialogFragment
import com.zenrolio.pdfscanner.feature.edit.EditScreenKey
import com.zhuinden.simplestack.Backstack
import dagger.Lazy
import preview.PreviewView

class FragmentBackstackNavigator(
    @JvmField val fragment: Fragment,
    @JvmField val lazyBackstack: Lazy<Backstack>,
) : PreviewView {

    override fun goBack() {
        // The Backstack is only resolved here, when navigation happens.
        lazyBackstack.get().goBack()
    }

    override fun hideLoading() {
        ProgressDialogFragment.dismiss(fragment.childFragmentManager)
    }

    override fun showLoading(message: String) {
        ProgressDialogFragment.show(fragment.childFragmentManager, message)
    }

    override fun openEditor() {
        // Dismisses the loading dialog before navigating, so the editor opens without it.
        hideLoading()
        lazyBackstack.get().goTo(EditScreenKey)
    }
}
