/*
 * Turns imported image files into screen effects. Exactly one file is loaded into the crop/edit
 * host in new-document crop mode and yields a single EditEffect. Any other count, including zero,
 * goes to the add-files use case with a null target document, and each id it emits becomes a
 * DocumentCreatedEffect.
 */
package app.list

import app.usecase2.AddFilesToDocument
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ImportImagesContinuation(
    private val viewModel: ListViewModel
) : suspend (List<File>) -> Flow<ScreenEffect> {
    override suspend fun invoke(files: List<File>): Flow<ScreenEffect> {
        if (files.size == 1) {
            viewModel.cropEditHost.run {
                setFile(files.first())
                setCropMode(CropMode.NewDocument)
            }
            return flowOf(ScreenEffect.EditEffect)
        }
        // Every created document id switches the editor to it before the effect is emitted
        return viewModel.useCases.addFilesToDocument
            .execute(AddFilesToDocument.Params(files, null))
            .onEach { DocumentCreatedContinuation(viewModel, it)() }
            .map { ScreenEffect.DocumentCreatedEffect }
    }

    /**
     * Switches the crop/edit host to edit mode for the given newly created document id.
     */
    class DocumentCreatedContinuation(
        private val viewModel: ListViewModel,
        private val documentId: Long
    ) {
        operator fun invoke() {
            viewModel.cropEditHost.setEditMode(EditMode.NewDocument(documentId))
        }
    }
}
