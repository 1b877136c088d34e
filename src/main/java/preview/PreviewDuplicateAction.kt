/*
 * Handles the duplicate menu click by logging an analytics event, then running
 * duplicateDocumentUseCase for the view model's current documentId.
 */
package preview

import androidx.lifecycle.viewModelScope
import app.flow.onEachError
import app.flow.onSuccess
import app.edit.collectorAction
import app.edit.completionAction
import app.edit.errorAction
import app.usecase2.GetDocument
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class PreviewDuplicateAction(private val receiver: PreviewViewModel) : () -> Unit {
    override fun invoke() {
        receiver.run {
            analytics.trackEvent("PreviewModeMenuDuplicateClick")
            // Each stage hook gets a handler built around the view model. launchIn(viewModelScope)
            // collects the flow without blocking and cancels it when the view model is cleared.
            useCases.duplicateDocumentUseCase(GetDocument.Params(documentId))
                .onStart(collectorAction(DuplicateDocumentAction(this, null)))
                .onCompletion(completionAction(DuplicateDocumentErrorHandler(this, null)))
                .onSuccess(collectorAction(DuplicateDocumentSuccessHandler(this, null)))
                .onEachError(errorAction(DuplicateDocumentFailureHandler(this, null)))
                .launchIn(viewModelScope)
        }
    }
}
