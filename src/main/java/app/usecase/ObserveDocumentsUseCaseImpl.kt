package app.usecase

import app.datastore.DocumentsDataStore
import app.usecase2.ObserveDocumentsUseCase
import app.mapper.DocumentMapper
import app.model.Document
import app.platform.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class ObserveDocumentsUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    dispatcherProvider: DispatcherProvider,
    private val documentsMapper: DocumentMapper,
) : ObserveDocumentsUseCase {

    /**
     * Observes the full document list, drops entries whose id is zero or below, and maps the
     * remaining ones into the app model type. Filtering comes first, so the mapper never sees a
     * non-positive id. Both stages run on Dispatchers.Default through flowOn.
     */
    override fun execute(params: Unit): Flow<List<Document>> =
        documentsDataStore.observeDocuments().filterResults().mapResults().flowOn(Dispatchers.Default)

    private fun Flow<List<app.scan.Document>>.filterResults(): Flow<List<app.scan.Document>> =
        DocumentsFilterFlow(this)

    private fun Flow<List<app.scan.Document>>.mapResults(): Flow<List<Document>> =
        DocumentsMappingFlow(this, documentsMapper)

}
