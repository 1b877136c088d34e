/*
 * Reacts to the discard confirmation result by building a cleanup flow for the current edit mode
 * and launching it in the view model's scope. A new document has its pages deleted by its document
 * id, and any other mode has its document restored. Each emission goes in order to the discard
 * continuation, errors go to the error handler, and the completion handler runs last.
 */
package app.edit

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import app.flow.onEachError
import app.usecase2.ClearDocument
import app.usecase2.DeletePages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion

/**
 * Needed because flatMapConcat is an experimental coroutines API.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class EditModeResultListener(
    private val fragment: EditFragment,
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val viewModel = fragment.viewModel
        when (viewModel.editMode) {
            is EditMode.NewDocument -> {
                viewModel.useCases.deletePages(
                    DeletePages.Params(
                        ids = listOf((viewModel.editMode as EditMode.NewDocument).documentId)
                    )
                )
            }

            else -> {
                viewModel.useCases.restoreDocument(
                    ClearDocument.Params(viewModel.documentId)
                )
            }
        }.flatMapConcat(suspendFunction<Unit, Flow<Unit>>(OnDiscardConfirmedContinuation(viewModel, null)))
            .onEachError(errorAction(OnDiscardErrorHandler(viewModel, null)))
            .onCompletion(completionAction(OnDiscardCompletionHandler(viewModel, null)))
            .launchIn(viewModel.viewModelScope)
    }
}
