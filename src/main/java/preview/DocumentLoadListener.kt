/*
 * Deletes the previewed document whenever a fragment result arrives, ignoring the request key and
 * bundle. The delete runs in the view model's scope, so it is cancelled if the view model is
 * cleared.
 */
package preview

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.edit.collectorAction
import app.edit.completionAction
import app.edit.errorAction
import app.flow.onEachError
import app.flow.onSuccess
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import app.usecase2.DeletePages

class DocumentLoadListener(
    private val fragment: PreviewFragment
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, resultData: Bundle) {
        val viewModel = fragment.viewModel

        // The list holds only this one id, so only the open document is deleted.
        val params = DeletePages.Params(listOf(viewModel.documentId))
        val deleteFlow = viewModel.useCases.deleteDocumentsUseCase
            .execute(params)
            .onSuccess(collectorAction(DeleteDocumentAction(viewModel, null)))
        // The completion handler runs however the flow ends, and the error handler is chained
        // after it.
        deleteFlow.onCompletion(completionAction(DeleteDocumentErrorHandler(viewModel, null)))
            .onEachError(errorAction(DeleteDocumentFailureHandler(viewModel, null)))
            .launchIn(viewModel.viewModelScope)
    }
}
