/*
 * Observes one document by id, skips null emissions from the data store, and maps each remaining
 * scanned document into the app model type. Observation, filtering and mapping run on
 * Dispatchers.Default through flowOn, and the collector stays on its own context.
 */
package app.usecase

import app.datastore.DocumentsDataStore
import app.usecase2.GetDocumentInfo
import app.mapper.DocumentMapper
import app.model.Document
import app.platform.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class ObserveDocumentUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    dispatcherProvider: DispatcherProvider,
    private val documentsMapper: DocumentMapper,
) : GetDocumentInfo {

    override fun execute(params: GetDocumentInfo.Params): Flow<Document> =
        documentsDataStore.observeDocument(params.documentId).filterNotNull().mapDocument().flowOn(Dispatchers.Default)

    private fun Flow<app.scan.Document>.mapDocument(): Flow<Document> = DocumentMappingFlow(this, documentsMapper)

}
