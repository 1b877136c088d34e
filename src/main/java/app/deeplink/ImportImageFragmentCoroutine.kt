/*
 * Shows a progress dialog through the navigator activity's fragment manager; that activity is cast
 * to FragmentActivity, so any other activity type throws.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import app.dialog3.ProgressDialog
import kotlinx.coroutines.flow.FlowCollector

/** Shows the progress dialog. */
class ImportImageFragmentCoroutine(private val controller: ImportFileDeepLinkControllerImpl) {
    suspend operator fun invoke(flowCollector: FlowCollector<*>) {
        ProgressDialog.show(
            manager = (controller.deeplinkNavigator.activity as FragmentActivity).supportFragmentManager,
        )
    }
}
