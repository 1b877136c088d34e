/*
 * Deletes one page: looks it up, removes its record, renumbers the document's remaining pages,
 * then deletes its original, cropped and filtered image files, emitting one Unit on the IO
 * dispatcher.
 */
package app.usecase

import app.files.FileUtils.deleteFile
import app.usecase2.GetPage
import app.platform.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore

class DeletePageUseCaseImpl(
    dispatcherProvider: DispatcherProvider,
    private val documentsDataStore: DocumentsDataStore,
    private val filesDataStore: FileDataStore,
) : GetPage {

    override fun execute(params: GetPage.Params): Flow<Unit> = flow {
        // A missing page ends the flow with IllegalStateException before anything is deleted.
        val page = documentsDataStore.getPage(params.pageId).firstOrNull()
            ?: throw IllegalStateException("Page doesn't exist.")

        // The record is removed before the remaining pages are read, so the renumbering skips it;
        // if they come back in order, indexes 0 and 2 become 0 and 1.
        documentsDataStore.deletePage(params.pageId)
        // The pages left are numbered 0, 1, 2... again, so pages added later come after them.
        documentsDataStore.updatePages(documentsDataStore.getPages(page.documentId).first().mapIndexed { index, it -> it.copy(index = index) })
        deleteFile(File(page.originalImagePath))
        deleteFile(File(page.croppedImagePath))
        deleteFile(File(page.filteredImagePath))
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
