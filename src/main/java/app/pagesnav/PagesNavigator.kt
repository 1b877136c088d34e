package app.pagesnav

import app.pages.CropNavigator
import com.zenrolio.pdfscanner.feature.edit.EditScreenKey
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.StateChange
import dagger.Lazy

/**
 * The crop screen's moves; the backstack is fetched on each call, not at construction.
 */
class PagesNavigator(private val lazyBackstack: Lazy<Backstack>) : CropNavigator {

    override fun navigateBack() {
        lazyBackstack.get().goBack()
    }

    /**
     * Back to the edit screen when it is below the crop screen (a page was edited or added);
     * otherwise the crop screen is replaced by the edit screen of the new document.
     */
    override fun navigateWithResult() {
        val backstack = lazyBackstack.get()
        if (backstack.getHistory<Any>().contains(EditScreenKey)) {
            backstack.goBack()
        } else {
            backstack.replaceTop(EditScreenKey, StateChange.FORWARD)
        }
    }
}
