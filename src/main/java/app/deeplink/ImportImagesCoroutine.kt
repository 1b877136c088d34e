package app.deeplink

import android.net.Uri
import app.model.Document
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.feature.crop.CropScreenKey
import com.zenrolio.pdfscanner.feature.list.DocumentsScreenKey
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Gets flow that adds the files to a new document and then creates the pdf in background, or opens
 * it in the editor when the documents screen is on top (CreatePdfInBackgroundCoroutine). A single
 * file with the documents screen on top goes through the crop screen instead.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class ImportImagesCoroutine(private val controller: ImportFileDeepLinkControllerImpl, private val uri: Uri?) {
    suspend operator fun invoke(files: List<File>): Flow<Unit> {
        return if (controller.deeplinkNavigator.backstack.get().getHistory<Any>().top<Any>() != DocumentsScreenKey || files.size > 1) {
            // Negating the millis gives a negative trackId for any positive clock value, e.g. 1000
            // becomes -1000.
            controller.useCases.createDocumentFromImagesUseCase(
                app.usecase2.AddFilesToDocument.Params(
                    files = files,
                    fileUri = uri,
                    // the new document's id is the negated current time
                    id = -controller.timestampProvider.currentTimeMillis(),
                ),
            ).flatMapLatest {
                // flatMapLatest cancels the running pdf creation when a newer result arrives.
                CreatePdfInBackgroundCoroutine(controller).invoke(it)
            }
        } else {
            // first() throws on an empty list. The crop stores the page in the draft, which the
            // editor opens after Apply.
            controller.navigationStateHolder.setFile(files.first())
            controller.navigationStateHolder.setCropMode(CropMode.NewDocument)
            controller.navigationStateHolder.setPageIndex(0)
            controller.navigationStateHolder.setEditMode(EditMode.NewDocument(Document.empty.id))
            controller.deeplinkNavigator.resetNavigation()
            controller.deeplinkNavigator.backstack.get().goTo(CropScreenKey)
            // Emits a single Unit, so collectors also complete on this branch.
            flowOf(Unit)
        }
    }
}
