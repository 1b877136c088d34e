/*
 * DocumentDao is implemented here on Room's connection-based API. Pages and documents are written
 * through INSERT OR REPLACE adapters, deleted by id, and read through Flows that rerun their query
 * whenever a listed table changes. readPagesInto fills a map from document id to page list, either
 * with one IN query or in chunks once the key count exceeds the bind limit. One PointConverter
 * serializes the four crop corners to text on write and parses them back on read, so both
 * directions must stay in the same format.
 */
package app.storage.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.collection.LongSparseArray
import app.converter.PointConverter
import app.document.CropArea
import app.document.Document
import app.document.DocumentEntity
import app.document.Page
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class DocumentsTableImpl(
    val database: RoomDatabase,
) : DocumentDao() {

    /**
     * Shared by the page adapter's bind and by readPagesInto, so pointToString and fromString must
     * round-trip each other.
     */
    val converter = PointConverter()

    val pageInsertionAdapter = object : EntityInsertAdapter<Page>() {
        // nullif(?, 0) turns a rowid of 0 into NULL so SQLite assigns a fresh rowid; any nonzero
        // rowid is kept, and a conflicting existing row is replaced.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `pages` (`rowid`,`id`,`document_id`,`number`,`original_image_path`," +
                "`cropped_image_path`,`filtered_image_path`,`filter`,`rotation`,`detect_status`," +
                "`crop_top_left`,`crop_top_right`,`crop_bottom_right`,`crop_bottom_left`) " +
                "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Bind indexes are 1-based and must follow the column order in createQuery exactly, from
        // rowid at 1 to crop_bottom_left at 14.
        override fun bind(statement: SQLiteStatement, entity: Page) {
            statement.bindLong(1, entity.rowid)
            statement.bindLong(2, entity.id)
            statement.bindLong(3, entity.documentId)
            statement.bindLong(4, entity.number.toLong())
            statement.bindText(5, entity.originalImagePath)
            statement.bindText(6, entity.croppedImagePath)
            statement.bindText(7, entity.filteredImagePath)
            statement.bindLong(8, entity.filter.toLong())
            // The Float rotation is widened to a double here and narrowed back with toFloat when
            // read.
            statement.bindDouble(9, entity.rotation.toDouble())
            statement.bindLong(10, entity.detectStatus.toLong())
            // Corners go to columns 11–14 clockwise from top-left, the same order readPagesInto
            // reads them back.
            with(entity.cropArea) {
                statement.bindText(11, converter.pointToString(topLeftPoint))
                statement.bindText(12, converter.pointToString(topRightPoint))
                statement.bindText(13, converter.pointToString(bottomRightPoint))
                statement.bindText(14, converter.pointToString(bottomLeftPoint))
            }
        }
    }

    val documentInsertionAdapter = DocumentInsertionAdapter()

    override suspend fun deleteDocuments(ids: List<Long>) {
        // Room's performSuspending arguments mark this as a write (not read-only) that runs inside
        // a transaction.
        performSuspending(database, false, true, BindIdsAndExecute(
            sql = buildString {
                append("\n")
                append("        DELETE FROM documents\n")
                append("        WHERE id IN (")
                // Emits one placeholder per id, e.g. three ids produce "?,?,?", so the bound count
                // always matches the list size.
                appendPlaceholders(this, ids.size)
                append(")")
                append("\n")
                append("        ")
            },
            ids = ids,
        ))
    }

    override suspend fun deletePage(pageId: Long) {
        performSuspending(database, false, true, DeletePageByIdAction(pageId))
    }

    override suspend fun saveDocumentWithPages(document: Document) {
        // The whole super.saveDocumentWithPages call runs in one transaction, so its writes commit or
        // roll back together.
        performInTransactionSuspending(database) {
            super.saveDocumentWithPages(document)
        }
    }

    override suspend fun insertDocument(entity: DocumentEntity) {
        performSuspending(database, false, true, InsertDocumentAction(this, entity))
    }

    override fun insertPage(page: Page) {
        // Unlike the other writes this is blocking, so it runs its transaction on the caller's
        // thread.
        performBlocking(database, false, true, InsertPageAction(this, page))
    }

    override suspend fun insertPages(pages: List<Page>) {
        performSuspending(database, false, true, MultiActionCallback(0, this, pages))
    }

    override fun observeDocument(documentId: Long): Flow<Document?> {
        // Both tables are listed because a Document carries its pages; a change to either reruns
        // the query, and the true flag runs the multi-table read in one transaction for a
        // consistent snapshot.
        return createFlow(
            database,
            true,
            arrayOf("pages", "documents"),
            DocumentByIdQuery(documentId, this),
        )
    }

    override fun observeAllDocuments(): Flow<List<Document>> {
        return createFlow(
            database,
            true,
            arrayOf("pages", "documents"),
            AllDocumentsQuery(this),
        )
    }

    /**
     * Page-only queries read one table, so they watch just pages and skip the transaction.
     */
    override fun observePages(documentId: Long): Flow<List<Page>> {
        return createFlow(
            database,
            false,
            arrayOf("pages"),
            PagesByDocumentIdQuery(documentId, this),
        )
    }

    override fun observePage(pageId: Long): Flow<Page?> {
        return createFlow(
            database,
            false,
            arrayOf("pages"),
            PageByIdQuery(pageId, this),
        )
    }

    fun readPagesInto(
        connection: SQLiteConnection,
        pagesByDocumentId: LongSparseArray<MutableList<Page>>,
    ) {
        // An empty map needs no query and leaves nothing to fill.
        if (pagesByDocumentId.isEmpty()) {
            return
        }
        // 999 stays within SQLite's long-standing default limit on bound parameters; larger maps
        // take the chunked path below.
        if (pagesByDocumentId.size() <= 999) {
            val sql = buildString {
                append("SELECT `rowid`,`id`,`document_id`,`number`,`original_image_path`,`cropped_image_path`,`filtered_image_path`,`filter`,`rotation`,`detect_status`,`crop_top_left`,`crop_top_right`,`crop_bottom_right`,`crop_bottom_left` FROM `pages` WHERE `document_id` IN (")
                appendPlaceholders(this, pagesByDocumentId.size())
                append(")")
            }

            val stmt = connection.prepare(sql)
            // Keys are bound in keyAt order starting at parameter 1, e.g. keys {4, 9} bind ?1=4
            // and ?2=9.
            var argIndex = 1
            var i = 0
            val h = pagesByDocumentId.size()
            while (i < h) {
                val key = pagesByDocumentId.keyAt(i)
                stmt.bindLong(argIndex++, key)
                ++i
            }

            try {
                val documentIdIndex = getColumnIndex(stmt, "document_id")
                // If the column is absent no rows are read; the finally block still closes the
                // statement.
                if (documentIdIndex == -1) return
                while (stmt.step()) {
                    val key = stmt.getLong(documentIdIndex)
                    // Each row is appended to the list of its own document id; a null list means
                    // the row is skipped.
                    val list = pagesByDocumentId[key]
                    // Column positions 0–13 follow the SELECT column order, so editing that list
                    // requires shifting these indexes too.
                    list?.add(
                        Page(
                            rowid = stmt.getLong(0),
                            id = stmt.getLong(1),
                            documentId = stmt.getLong(2),
                            number = stmt.getLong(3).toInt(),
                            originalImagePath = stmt.getText(4),
                            croppedImagePath = stmt.getText(5),
                            filteredImagePath = stmt.getText(6),
                            filter = stmt.getLong(7).toInt(),
                            rotation = stmt.getDouble(8).toFloat(),
                            detectStatus = stmt.getLong(9).toInt(),
                            cropArea = CropArea(
                                topLeftPoint = converter.fromString(stmt.getText(10)),
                                topRightPoint = converter.fromString(stmt.getText(11)),
                                bottomRightPoint = converter.fromString(stmt.getText(12)),
                                bottomLeftPoint = converter.fromString(stmt.getText(13)),
                            ),
                        )
                    )
                }
            } finally {
                // Runs on normal exit, early return and exceptions alike, so the prepared
                // statement is never left open.
                stmt.close()
            }
            return
        }
        // Too many keys for one query: fetch in chunks
        recursiveFetchLongSparseArray(pagesByDocumentId, true, ReadPagesIntoMapAction(this, connection))
    }

    /**
     * Same nullif(?, 0) rule as pages: an id of 0 lets SQLite generate the document id.
     */
    class DocumentInsertionAdapter : EntityInsertAdapter<DocumentEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `documents` (`id`,`name`,`size_bytes`,`file_path`,`created_timestamp`) " +
                "VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DocumentEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindLong(3, entity.sizeBytes)
            statement.bindText(4, entity.filePath)
            statement.bindLong(5, entity.createdTimestamp)
        }
    }

    companion object {
        /**
         * No type converters are registered with the database; PointConverter is called directly
         * in this class instead.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
