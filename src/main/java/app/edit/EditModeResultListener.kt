package app.edit

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class EditModeResultListener(
    private val fragment: EditFragment,
) : (String, Bundle) -> Unit {

    /**
     * The flow is launched in viewModelScope, so it keeps running after this callback returns.
     */
    override fun invoke(requestKey: String, bundle: Bundle) {
        val viewModel = fragment.viewModel
        // A new document is deleted by its id; any other mode restores the current documentId.
        when (viewModel.editMode) {
            is EditMode.NewDocument -> {
                viewModel.useCases.deleteDocumentsUseCase(
                    DeletePages.DeletePagesParams(
                        documentIds = listOf((viewModel.editMode as EditMode.NewDocument).documentId)
                    )
                )
            }

            else -> {
                viewModel.useCases.restoreDocumentUseCase(
                    ClearDocument.ClearDocumentParams(viewModel.documentId)
                )
            }
        }.onStart { ControlFlowFlow(viewModel).invoke() }
            .onError { ErrorHandler(viewModel).invoke(it) }
            .onCompletion { CompletionHandler(viewModel).invoke(it) }
            .launchIn(viewModel.viewModelScope)
    }
}
