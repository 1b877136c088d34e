/*
 * Bridges the DAO's entity types (app.document.Document and Page) and the scan-layer Document and
 * Page that callers use. Reads return Flows built by wrapping a DAO flow in small Flow classes.
 * Each wrapper's collector transforms every emission and hands it to the downstream collector.
 * flowOn(Dispatchers.IO) moves DAO collection and that mapping onto IO. Writes convert domain
 * objects to entities inside withContext(Dispatchers.IO), then call the DAO from the caller's own
 * context.
 */
package app.database.datastore

import app.database.DatabaseHolder
import app.database.PageMapper
import app.database.toPages
import app.datastore.DocumentsDataStore
import app.platform.DispatcherProvider
import app.scan.Document
import app.scan.Page
import app.storage.dao.DocumentDao
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class DocumentsDatabaseDataStore(
    private val lazyDocumentsTable: Lazy<DocumentDao>,
    private val documentsMapper: DatabaseHolder,
    private val pageMapper: PageMapper,
    dispatcherProvider: DispatcherProvider,
) : DocumentsDataStore {

    /**
     * The pipeline runs DAO entity lists, then DocumentsWithPagesFlow sorting each document's
     * pages by number, then MappedDocumentsFlow converting to domain documents. Because flowOn
     * affects only what lies upstream of it, the query, sorting and mapping run on IO while the
     * caller's collector keeps its own context.
     */
    override fun observeDocuments(): Flow<List<Document>> {
        val documents = getDocumentsTable().observeAllDocuments()
        val documentsWithPages = DocumentsWithPagesFlow(documents)
        val mapper = MappedDocumentsFlow(
            documentsWithPages, documentsMapper
        )
        return mapper.flowOn(Dispatchers.IO)
    }

    /**
     * A null emission from the DAO stays null all the way through. A non-null document has its
     * pages sorted by number in DocumentsFlowMapper before DocumentFlowMapper converts it to the
     * domain type.
     */
    override fun observeDocument(id: Long): Flow<Document?> {
        val documents = getDocumentsTable().observeDocument(id)
        val mapper = DocumentsFlowMapper(documents)
        return DocumentFlowMapper(mapper, this).flowOn(Dispatchers.IO)
    }

    override suspend fun insertPage(page: Page) {
        val documentDao = getDocumentsTable()
        // Only the entity conversion is moved to IO. The DAO insert below runs in whatever context
        // the caller's coroutine uses.
        val javaPage = withContext(Dispatchers.IO) {
            toJavaPage(page)
        }
        documentDao.insertPage(javaPage)
    }

    override suspend fun insertDocument(document: Document) {
        val documentDao = getDocumentsTable()
        val javaDocument = withContext(Dispatchers.IO) {
            toJavaDocument(document)
        }
        documentDao.saveDocumentWithPages(javaDocument)
    }

    override suspend fun updateDocuments(documents: List<Document>) {
        val documentDao = getDocumentsTable()
        // Every document is converted before the first save, so an exception thrown by the mapper
        // means none of the list is saved.
        val javaDocuments = withContext(Dispatchers.IO) {
            documents.map { d -> toJavaDocument(d) }
        }
        // Each document goes to the DAO in its own saveDocumentWithPages call, in list order.
        javaDocuments.forEach { documentDao.saveDocumentWithPages(it) }
    }

    override suspend fun deleteDocuments(ids: List<Long>) {
        getDocumentsTable().deleteDocuments(ids)
    }

    override fun observePages(id: Long): Flow<List<Page>> {
        val pages = getDocumentsTable().observePages(id)
        // Every emitted entity list is converted with the toPages extension, so the output list
        // has the same length and order as the DAO list.
        return PagesFlow(pages, pageMapper).flowOn(Dispatchers.IO)
    }

    override fun observePage(id: Long): Flow<Page?> {
        val page = getDocumentsTable().observePage(id)
        return PageFlow(page, this).flowOn(Dispatchers.IO)
    }

    /**
     * Returns whatever result the DAO's deletePage gives.
     */
    override suspend fun deletePage(pageId: Long) = getDocumentsTable().deletePage(pageId)

    /**
     * Fetches the DAO through dagger's Lazy at call time rather than at construction, so the DAO
     * is created on first use and the same instance is reused on later calls.
     */
    private fun getDocumentsTable() = lazyDocumentsTable.get()

    private fun toJavaPage(page: Page): app.document.Page = pageMapper.toEntity(page)

    private fun toJavaDocument(document: Document): app.document.Document = documentsMapper.toEntity(document)

    /**
     * Collection is cold: each collect call starts a fresh collection of the DAO flow and wraps
     * the caller's collector.
     */
    private class PagesFlow(
        private val degelegate: Flow<List<app.document.Page>>,
        private val pageMapper: PageMapper
    ) : Flow<List<Page>> {
        override suspend fun collect(collector: FlowCollector<List<Page>>) {
            degelegate.collect(PagesFlowCollector(collector, pageMapper))
        }

        private class PagesFlowCollector(
            private val delegate: FlowCollector<List<Page>>,
            private val pageMapper: PageMapper
        ) :
            FlowCollector<List<app.document.Page>> {

            override suspend fun emit(value: List<app.document.Page>) {
                delegate.emit(pageMapper.toPages(value))
            }
        }
    }

    private class PageFlow(
        private val degelegate: Flow<app.document.Page?>,
        private val store: DocumentsDatabaseDataStore
    ) : Flow<Page?> {
        override suspend fun collect(collector: FlowCollector<Page?>) {
            degelegate.collect(PageFlowCollector(collector, store))
        }

        private class PageFlowCollector(
            private val delegate: FlowCollector<Page?>,
            private val store: DocumentsDatabaseDataStore
        ) :
            FlowCollector<app.document.Page?> {

            override suspend fun emit(value: app.document.Page?) {
                // Reaches the outer store's private pageMapper. Null is forwarded without calling
                // the mapper.
                val page = if (value != null) store.pageMapper.toPage(value) else null
                delegate.emit(page)
            }
        }
    }

    /**
     * Turns each emitted entity list into a list of domain documents, one per entity, in the same
     * order.
     */
    private class MappedDocumentsFlow(
        private val degelegate: Flow<List<app.document.Document>>,
        private val documentsMapper: DatabaseHolder
    ) : Flow<List<Document>> {
        override suspend fun collect(collector: FlowCollector<List<Document>>) {
            degelegate.collect(MappedDocumentsCollector(collector, documentsMapper))
        }

        private class MappedDocumentsCollector(
            private val delegate: FlowCollector<List<Document>>,
            private val documentsMapper: DatabaseHolder
        ) :
            FlowCollector<List<app.document.Document>> {

            override suspend fun emit(value: List<app.document.Document>) {
                val mappedDocuments = value.map(documentsMapper::toDocument)
                delegate.emit(mappedDocuments)
            }
        }
    }

    private class DocumentFlowMapper(
        private val delegate: Flow<app.document.Document?>,
        private val store: DocumentsDatabaseDataStore
    ) : Flow<Document?> {
        override suspend fun collect(collector: FlowCollector<Document?>) {
            delegate.collect(DocumentFlowCollector(collector, store))
        }

        private class DocumentFlowCollector(
            private val delegate: FlowCollector<Document?>,
            private val store: DocumentsDatabaseDataStore
        ) :
            FlowCollector<app.document.Document?> {

            override suspend fun emit(value: app.document.Document?) {
                val document = if (value != null) store.documentsMapper.toDocument(value) else null
                delegate.emit(document)
            }
        }
    }

    /**
     * Keeps the entity type and only reorders pages, so the domain conversion in
     * DocumentFlowMapper sees sorted pages.
     */
    private class DocumentsFlowMapper(
        private val delegate: Flow<app.document.Document?>
    ) : Flow<app.document.Document?> {
        override suspend fun collect(collector: FlowCollector<app.document.Document?>) {
            delegate.collect(DocumentsFlowCollector(collector))
        }

        private class DocumentsFlowCollector(
            private val delegate: FlowCollector<app.document.Document?>
        ) :
            FlowCollector<app.document.Document?> {

            override suspend fun emit(value: app.document.Document?) {
                // The safe call skips sorting when value is null. For pages numbered 3, 1, 2,
                // withPages receives them as 1, 2, 3. sortedWith is stable, so pages with equal
                // numbers keep the DAO's order.
                val document = value?.withPages(value.pages.sortedWith(PageOrderComparator()))
                delegate.emit(document)
            }
        }
    }

    private class DocumentsWithPagesFlow(
        private val delegate: Flow<List<app.document.Document>>
    ) : Flow<List<app.document.Document>> {
        override suspend fun collect(collector: FlowCollector<List<app.document.Document>>) {
            delegate.collect(DocumentsWithPagesCollector(collector))
        }

        private class DocumentsWithPagesCollector(
            private val delegate: FlowCollector<List<app.document.Document>>
        ) :
            FlowCollector<List<app.document.Document>> {
            /**
             * Applies the same number-based stable sort to every document in the emitted list.
             * Document order itself is left as the DAO returns it.
             */
            override suspend fun emit(value: List<app.document.Document>) {
                delegate.emit(value.map { document ->
                    document.withPages(document.pages.sortedWith(PageIndexComparator()))
                })
            }
        }
    }

    /**
     * Orders pages by number in ascending order. It is used for the single-document flow.
     */
    class PageOrderComparator : Comparator<app.document.Page> {
        override fun compare(p1: app.document.Page, p2: app.document.Page): Int {
            return compareValues(p1.number, p2.number)
        }
    }

    /**
     * Orders pages by number in ascending order. It is used for the document-list flow in
     * observeDocuments.
     */
    class PageIndexComparator : Comparator<app.document.Page> {
        override fun compare(p1: app.document.Page, p2: app.document.Page): Int {
            return compareValues(p1.number, p2.number)
        }
    }
}
