/*
 * Declares observable reads and suspending writes. Each get, add and update default routes to one
 * of them, so an implementation needs only the abstract members.
 */
package app.datastore

import app.scan.Document
import app.scan.Page
import kotlinx.coroutines.flow.Flow

/**
 * Stored documents and their pages.
 */
interface DocumentsDataStore {
    fun observeDocuments(): Flow<List<Document>>

    fun observeDocument(id: Long): Flow<Document?>

    fun observePages(id: Long): Flow<List<Page>>

    fun observePage(id: Long): Flow<Page?>

    suspend fun insertPage(page: Page)

    suspend fun insertDocument(document: Document)

    suspend fun updateDocuments(documents: List<Document>)

    suspend fun deleteDocuments(ids: List<Long>)

    suspend fun deletePage(pageId: Long)

    /**
     * The get methods are plain aliases of the observe methods.
     */
    fun getDocuments(): Flow<List<Document>> = observeDocuments()

    fun getDocument(id: Long): Flow<Document?> = observeDocument(id)

    fun getPages(documentId: Long): Flow<List<Page>> = observePages(documentId)

    fun getPage(id: Long): Flow<Page?> = observePage(id)

    suspend fun addPage(page: Page) = insertPage(page)

    /**
     * Unless overridden, adding and updating a page both call insertPage.
     */
    suspend fun updatePage(page: Page) = insertPage(page)

    /**
     * Pages are inserted one at a time in list order; an empty list does nothing.
     */
    suspend fun updatePages(pages: List<Page>) = pages.forEach { insertPage(it) }

    suspend fun updateDocument(document: Document) = insertDocument(document)
}
