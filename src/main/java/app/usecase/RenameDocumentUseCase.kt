/*
 * Renames a stored document: execute reads the document once by id, saves a copy with the new name
 * and emits one Unit, all on the IO dispatcher.
 */
package app.usecase

import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore
import app.platform.DispatcherProvider
import app.usecase2.RenameDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RenameDocumentUseCase(
    private val documentsDataStore: DocumentsDataStore,
    filesDataStore: FileDataStore,
    dispatcherProvider: DispatcherProvider
) : RenameDocument {
    override fun execute(params: RenameDocument.Params): Flow<Unit> = flow {
        // Only the first emission is read; if no document comes back, the flow completes without
        // emitting, so collectors see no Unit.
        val document = documentsDataStore.getDocument(params.id).firstOrNull() ?: return@flow
        documentsDataStore.updateDocument(
            document.copy(
                name = params.name
            )
        )
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
