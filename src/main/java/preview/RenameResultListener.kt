/*
 * Renames the previewed document to the name carried in a fragment result. It launches the rename
 * use case in the view model's scope and passes any error to a failure handler.
 */
package preview

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.edit.errorAction
import app.flow.onEachError
import kotlinx.coroutines.flow.launchIn
import app.usecase2.RenameDocument

class RenameResultListener(
    private val fragment: PreviewFragment
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, resultData: Bundle) {
        val viewModel = fragment.viewModel
        // Throws if the bundle lacks the name, so the sender must always put it.
        val docName =
            checkNotNull(resultData.getString("com.zenrolio.pdfscanner.feature.preview.KEY_RESULT_RENAME"))
        val params = RenameDocument.Params(viewModel.documentId, docName)


        viewModel.useCases.renameDocumentUseCase
            .execute(params)
            .onEachError(errorAction(RenameDocumentFailureHandler(viewModel, null)))
            .launchIn(viewModel.viewModelScope)
    }
}
