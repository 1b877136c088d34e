/*
 * Handles a rename dialog result. It reads the new name from the result and the document id from a
 * bundle nested inside it, and logs an analytics event only when the ad policy says no ad should
 * be shown. It then launches the rename in the view model's scope, where errors go to
 * RenameFailureHandler.
 */
package app.list

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.bundle.getRequiredBundle
import app.bundle.getRequiredLong
import app.bundle.getRequiredString
import app.flow.onEachError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn

class RenameResultListener(private val fragment: ListFragment) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, result: Bundle) {
        val newName = getRequiredString(result, "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_RENAME")
        val id = getRequiredLong(getRequiredBundle(result), "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_RENAME_ID")
        val viewModel = fragment.viewModel
        if (!viewModel.adsPolicy.shouldShow()) {
            viewModel.analytics.logEvent("RenameDialogConfirm")
        }
        val params = RenameDocumentParams(id, newName)
        viewModel.documentOperations.renameDocument(params)
            .onEachError(RenameFailureHandler(viewModel, null) as suspend FlowCollector<*>.(Throwable) -> Unit)
            .launchIn(viewModel.viewModelScope)
    }
}
