/*
 * Casts the navigator's activity to FragmentActivity, which throws for any other type, and shows
 * the progress dialog with its fragment manager.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import app.dialog3.ProgressDialog
import kotlinx.coroutines.flow.FlowCollector

/** Shows the progress dialog. */
class ImportImagesFragmentCoroutine(private val controller: ImportFileDeepLinkControllerImpl) {
    suspend operator fun invoke(flowCollector: FlowCollector<*>) {
        ProgressDialog.show(manager = (controller.deeplinkNavigator.activity as FragmentActivity).supportFragmentManager)
    }
}
