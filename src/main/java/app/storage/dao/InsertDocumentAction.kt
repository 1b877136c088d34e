/*
 * Inserts one document row by handing the connection and entity to the documentInsertionAdapter of
 * DocumentsTableImpl.
 */
package app.storage.dao

import androidx.sqlite.SQLiteConnection
import app.document.DocumentEntity

class InsertDocumentAction(@JvmField val database: DocumentsTableImpl, @JvmField val document: DocumentEntity) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        database.documentInsertionAdapter.insert(_connection, document)
    }
}
