/*
 * Creates a page for a document from an image file's path, saves it through the documents data
 * store and emits the saved page's model as the flow's only value, on the default dispatcher.
 */
package app.usecase

import app.usecase2.AddPage
import app.platform.DispatcherProvider
import app.scan.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.datastore.DocumentsDataStore
import app.mapper.PageMapper

class CreateTempPageUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    dispatcherProvider: DispatcherProvider,
    private val pageMapper: PageMapper,
) : AddPage {

    override fun execute(params: AddPage.Params): Flow<app.model.Page> = flow {
        // Fields other than the document id and original image path keep Page.EMPTY's values.
        val junkPage = Page.EMPTY.copy(
            documentId = params.documentId, originalImagePath = params.pageFile.path
        )
        documentsDataStore.addPage(junkPage)
        emit(pageMapper.toModel(junkPage))
    }.flowOn(Dispatchers.Default)
}
