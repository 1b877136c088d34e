package preview

import androidx.lifecycle.viewModelScope
import app.flow.onEachError
import app.flow.onSuccess
import com.zenrolio.pdfscanner.core.analytics.Analytics
import document.usecase.DuplicateDocumentUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class PreviewDuplicateAction(private val receiver: PreviewViewModel) : () -> Unit {
    override fun invoke() {
        receiver.run {
            // The flow is cold until launchIn. viewModelScope cancels the duplication when the
            // view model is cleared.
            Analytics.trackSimpleEvent(analytics, "PreviewModeMenuDuplicateClick")
            // onStart runs before the use case emits, and onCompletion runs on every termination,
            // including errors and cancellation.
            useCases.duplicateDocumentUseCase(DuplicateDocumentUseCase.GetDocumentParams(documentId))
                .onStart(DuplicateDocumentAction(this))
                .onCompletion(DuplicateDocumentErrorHandler(this))
                .onSuccess(DuplicateDocumentSuccessHandler(this))
                .onEachError(DuplicateDocumentFailureHandler(this))
                .launchIn(viewModelScope)
        }
    }
}
