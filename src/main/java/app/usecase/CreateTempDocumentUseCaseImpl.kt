package app.usecase

import datastore.DocumentsDataStore
import domain.CreateTempDocumentUseCase
import entity.DocumentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import mapper.DocumentsMapper
import model.Document
import naming.DocumentNameFactory
import app.platform.DispatcherProvider

/**
 * Inserts a new document built from Document.EMPTY with a generated name, then emits it mapped.
 */
class CreateTempDocumentUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    dispatcherProvider: DispatcherProvider,
    private val documentsMapper: DocumentsMapper,
    private val documentNameFactory: DocumentNameFactory
) : CreateTempDocumentUseCase {

    override fun execute(params: Unit): Flow<DocumentResult> {
        return flow<DocumentResult> {
            // Only the name is set. The id and every other field come from Document.EMPTY.
            val document = Document.EMPTY.copy(name = documentNameFactory.createDocumentName())
            documentsDataStore.insertDocument(document)
            emit(documentsMapper.toModel(document))
        }.flowOn(Dispatchers.IO)
    }
}
