package preview

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import flows.onEachError
import flows.onSuccess
import kotlinx.coroutines.flow.launchIn
import app.usecase2.DeletePages

class DocumentLoadListener(
    private val fragment: PreviewFragment
) : Function2<String, Bundle, Unit> {

    /**
     * Deletes the current document for any request key or bundle contents.
     */
    override fun invoke(requestKey: String, resultData: Bundle) {
        val viewModel = fragment.getViewModel()

        val params = DeletePages.DeletePagesParams(listOf(viewModel.documentId))
        // The success action is attached before both error handlers wrap the flow.
        val deleteFlow = viewModel.useCases.deleteDocumentsUseCase
            .execute(params)
            .onSuccess(DeleteDocumentAction(viewModel, null))
        // Flow operator from the coroutines library whose original name is not known
        jc.s_2(deleteFlow, DeleteDocumentErrorHandler(viewModel, null))
            .onEachError(DeleteDocumentFailureHandler(viewModel, null))
            .launchIn(viewModel.viewModelScope)
    }
}
