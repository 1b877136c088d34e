package app.deeplink

import android.net.Uri
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import com.zenrolio.pdfscanner.feature.crop.CropScreenKey
import com.zenrolio.pdfscanner.feature.list.DocumentsScreenKey
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Gets flow that adds the files to a new document and then creates the pdf in background.
 * When the documents screen is on top, opens the crop screen for the first file instead.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class ImportImagesCoroutine(private val controller: ImportFileDeepLinkControllerImpl, private val uri: Uri?) {
    suspend operator fun invoke(files: List<File>): Flow<Unit> {
        return if (controller.deeplinkNavigator.backstack.get().getHistory<Any>().top<Any>() != DocumentsScreenKey) {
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
                controller.createPdfInBackground(it)
            }
        } else {
            // first() throws on an empty list. Only the first file reaches the crop screen.
            controller.navigationStateHolder.setFile(files.first())
            controller.navigationStateHolder.setCropMode(CropMode.NewDocument)
            controller.deeplinkNavigator.resetNavigation()
            controller.deeplinkNavigator.backstack.get().goTo(CropScreenKey)
            // Emits a single Unit, so collectors also complete on this branch.
            flowOf(Unit)
        }
    }
}
