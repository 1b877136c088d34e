package app.storage.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.document.Document
import app.document.DocumentEntity
import app.document.Page
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for Document and Page operations
 * 
 * DAO provides Flow<T> queries for reactive data observation.
 */
@Dao
abstract class DocumentDao {

    /**
     * Insert or update document and its pages atomically
     */
    @Transaction
    open suspend fun saveDocumentWithPages(
        document: Document,
    ) {
        // The document row is written before its pages. @Transaction makes both writes commit or
        // roll back together.
        insertDocument(document.entity)
        insertPages(document.pages)
    }
    
    /**
     * Insert or update pages
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPages(pages: List<Page>)

    // Inserts or replaces a single page.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPage(page: Page)

    // Inserts or replaces the document row without its pages.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDocument(document: DocumentEntity)
    
    /**
     * Get document by ID with all pages
     */
    @Transaction
    @Query("""
        SELECT * FROM documents 
        WHERE id = :id
        """)
    abstract fun observeDocument(id: Long): Flow<Document?>
    
    /**
     * Get all documents with their pages, newest first
     */
    @Query("""
        SELECT * FROM documents
        ORDER BY created_timestamp DESC
        """)
    /**
     * The Flow emits an empty list when there are no documents. Order is newest created_timestamp
     * first.
     */
    abstract fun observeAllDocuments(): Flow<List<Document>>
    
    /**
     * Delete page by ID
     * 
     * @param pageId The ID of the page to delete
     */
    @Transaction
    @Query("""
        DELETE FROM pages
        WHERE id = :pageId
        """)
    /**
     * Deleting an id that does not exist changes no rows and does not fail.
     */
    abstract suspend fun deletePage(pageId: Long)

    /**
     * Delete the documents with the given IDs
     */
    @Query("DELETE FROM documents WHERE id IN (:ids)")
    abstract suspend fun deleteDocuments(ids: List<Long>)
    
    /**
     * Get pages for a document (Flow for reactive updates)
     */
    @Query("""
        SELECT * FROM pages 
        WHERE document_id = :id
        ORDER BY number ASC
        """)
    /**
     * Pages come sorted by number, so callers get them in page order without sorting.
     */
    abstract fun observePages(id: Long): Flow<List<Page>>
    
    /**
     * Get a single page by ID (Flow for reactive updates)
     * Returns null if page doesn't exist
     */
    @Query("""
        SELECT * FROM pages 
        WHERE id = :id
        """)
    /**
     * The Flow emits null rather than failing when the page is missing.
     */
    abstract fun observePage(id: Long): Flow<Page?>
    
} // End of DocumentDao abstract class
