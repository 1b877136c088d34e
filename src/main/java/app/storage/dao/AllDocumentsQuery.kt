/*
 * Loads every document row, newest created first, and builds one Document per row with its pages
 * attached. The statement is stepped twice: the first pass only puts each document id into a map
 * with an empty page list, then DocumentsTableImpl.readPagesInto works on that map over the same
 * connection, and after a reset the second pass builds the entities. The statement is closed in
 * finally, also when a column name is missing or a step throws.
 */
package app.storage.dao

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.document.Document
import app.document.DocumentEntity
import app.document.Page

class AllDocumentsQuery(@JvmField val database: DocumentsTableImpl) : Function1<SQLiteConnection, List<Document>> {
  override fun invoke(_connection: SQLiteConnection): List<Document> {
    val _columnIndexOfId: Int
    val _columnIndexOfName: Int
    val _columnIndexOfSizeBytes: Int
    val _columnIndexOfFilePath: Int
    val _columnIndexOfCreatedTimestamp: Int
    val _stmt: SQLiteStatement = _connection.prepare("""
        SELECT * FROM documents
        ORDER BY created_timestamp DESC
        """)
    try {
      _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
      _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
      _columnIndexOfSizeBytes = getColumnIndexOrThrow(_stmt, "size_bytes")
      _columnIndexOfFilePath = getColumnIndexOrThrow(_stmt, "file_path")
      _columnIndexOfCreatedTimestamp = getColumnIndexOrThrow(_stmt, "created_timestamp")
      val _result: MutableList<Document>
      // Keyed by document id; a repeated id gets one shared list because a key is put only once.
      val _collectionPages: LongSparseArray<MutableList<Page>> = LongSparseArray<MutableList<Page>>()
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfId)
        if (!_collectionPages.containsKey(_tmpKey)) {
          _collectionPages.put(_tmpKey, ArrayList<Page>())
        }
      }
      // Rewinds to the first row so the second loop walks the same rows again.
      _stmt.reset()
      database.readPagesInto(_connection, _collectionPages)
      _result = ArrayList<Document>()
      while (_stmt.step()) {
        val _item: Document
        val _tmpEntity: DocumentEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpSizeBytes: Long
        _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes)
        val _tmpFilePath: String
        _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
        val _tmpCreatedTimestamp: Long
        _tmpCreatedTimestamp = _stmt.getLong(_columnIndexOfCreatedTimestamp)
        _tmpEntity = DocumentEntity(_tmpId,_tmpName,_tmpSizeBytes,_tmpFilePath,_tmpCreatedTimestamp)
        val _tmpPagesCollection: MutableList<Page>
        val _key: Long = _stmt.getLong(_columnIndexOfId)
        // checkNotNull throws IllegalStateException if the map holds no list for this id.
        _tmpPagesCollection = checkNotNull(_collectionPages.get(_key))
        _item = Document(_tmpEntity,_tmpPagesCollection)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
