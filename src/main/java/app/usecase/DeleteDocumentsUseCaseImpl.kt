/*
 * Deletes the documents whose ids are given: the files of each matching document are removed
 * first, then the document records, and one Unit is emitted on the IO dispatcher.
 */
package app.usecase

import app.usecase2.DeletePages
import app.platform.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore

class DeleteDocumentsUseCaseImpl(
    dispatcherProvider: DispatcherProvider,
    private val documentsDataStore: DocumentsDataStore,
    private val filesDataStore: FileDataStore,
) : DeletePages {

    override fun execute(params: DeletePages.Params): Flow<Unit> = flow {
        // Only the current list is taken from the documents flow; ids with no matching document
        // are skipped here.
        val pagesToBeDeleted = documentsDataStore.getDocuments().map { list ->
            list.filter { it.id in params.ids }
        }.first()
        pagesToBeDeleted.forEach(filesDataStore::deleteDocumentFiles)
        documentsDataStore.deleteDocuments(params.ids)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
