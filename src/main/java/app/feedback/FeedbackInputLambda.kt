package app.feedback

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.bundle.getRequiredLong
import app.edit.EditFragment
import app.flow.onEachError
import app.flow.onSuccess
import app.usecase.DeleteDocumentsUseCase
import app.usecase.DeletePageUseCase
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * The int picks the job. With 0 it stores the feedback text and email on the activity. Any other
 * value handles a delete result from the edit screen.
 */
class FeedbackInputLambda(private val feedbackActivity: Any, private val purchaseTheme: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val text = p1 as String
        if (this.purchaseTheme == 0) {
            val email = p2 as String
            val activity = this.feedbackActivity as FeedbackActivity
            activity.message = text
            activity.email = email
            // Sending stays disabled while the message is empty or whitespace only.
            activity.binding.button.setEnabled(!text.isBlank())
        } else {
            val result = p2 as Bundle
            val viewModel = (this.feedbackActivity as EditFragment).viewModel
            val pageId = result.getRequiredLong("com.zenrolio.pdfscanner.feature.edit.KEY_RESULT_DELETE")
            val pageCount = viewModel.pages.size
            val useCases = viewModel.useCases
            // When only one page is left, the whole document is deleted and closed instead of
            // deleting just that page.
            val deleteFlow = if (pageCount == 1) {
                val params = DeleteDocumentsUseCase.Params(listOf(viewModel.documentId, viewModel.folderId))
                useCases.deleteDocuments(params)
                    .onEach { viewModel.onDocumentDeleted() }
                    .onSuccess { viewModel.closeDocument() }
                    .onCompletion { viewModel.onDeleteFinished() }
            } else {
                useCases.deletePage(DeletePageUseCase.Params(pageId))
            }
            // Errors from either branch show the delete error. In the single-page branch, a
            // success runs both closeDocument and reloadPages.
            deleteFlow
                .onEachError { viewModel.showDeleteError() }
                .onSuccess { viewModel.reloadPages() }
                .launchIn(viewModel.viewModelScope)
        }
    }
}
