/*
 * Observes a single page by id, drops null emissions, and converts each page into the app model
 * page with the page mapper.
 */
package app.usecase

import app.datastore.DocumentsDataStore
import app.usecase2.LoadPage
import app.mapper.PageMapper
import app.platform.DispatcherProvider
import app.scan.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class ObservePageUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    private val pageMapper: PageMapper,
    dispatcherProvider: DispatcherProvider,
) : LoadPage {

    /**
     * flowOn moves the store observation and the mapping onto Dispatchers.Default. A missing page
     * yields no item rather than an error.
     */
    override fun execute(params: LoadPage.Params): Flow<app.model.Page> =
        documentsDataStore.observePage(params.pageId).filterNotNull().mapPage().flowOn(Dispatchers.Default)

    private fun Flow<Page>.mapPage(): Flow<app.model.Page> = PageMappingFlow(this, pageMapper)
}
