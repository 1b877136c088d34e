/*
 * Creates and stores a fresh document, then emits it mapped to the app model, on the IO
 * dispatcher.
 */
package app.usecase

import app.datastore.DocumentsDataStore
import app.mapper.DocumentMapper
import app.scan.Document
import domain.CreateTempDocumentUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import naming.DocumentNameFactory
import app.platform.DispatcherProvider

class CreateTempDocumentUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    dispatcherProvider: DispatcherProvider,
    private val documentsMapper: DocumentMapper,
    private val documentNameFactory: DocumentNameFactory
) : CreateTempDocumentUseCase {

    override fun execute(params: Unit): Flow<app.model.Document> {
        return flow<app.model.Document> {
            // Only the name is set, from the name factory; every other field, including the id,
            // stays as in Document.EMPTY.
            val document = Document.EMPTY.copy(name = documentNameFactory.createDocumentName())
            documentsDataStore.insertDocument(document)
            // The emitted model is mapped from the same object that was inserted.
            emit(documentsMapper.toModel(document))
        }.flowOn(Dispatchers.IO)
    }
}
