/*
 * Loads one document by id with its pages, or returns null when no row matches. It steps the
 * statement once to register the id with an empty page list, hands that map to readPagesInto, then
 * resets and steps again to build the Document from the first row. The statement is closed in
 * finally.
 */
package app.storage.dao

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.document.Document
import app.document.DocumentEntity
import app.document.Page

class DocumentByIdQuery(@JvmField val documentId: Long, @JvmField val database: DocumentsTableImpl) : Function1<SQLiteConnection, Document?> {
  override fun invoke(_connection: SQLiteConnection): Document? {
    val _columnIndexOfId: Int
    val _columnIndexOfName: Int
    val _columnIndexOfSizeBytes: Int
    val _columnIndexOfFilePath: Int
    val _columnIndexOfCreatedTimestamp: Int
    val _stmt: SQLiteStatement = _connection.prepare("""
        SELECT * FROM documents 
        WHERE id = ?
        """)
    try {
      var _argIndex = 1
        // Bound once before both passes; an SQLite reset rewinds the statement without clearing
        // its bindings, so the second pass queries the same id.
        _stmt.bindLong(_argIndex, documentId)
      _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
      _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
      _columnIndexOfSizeBytes = getColumnIndexOrThrow(_stmt, "size_bytes")
      _columnIndexOfFilePath = getColumnIndexOrThrow(_stmt, "file_path")
      _columnIndexOfCreatedTimestamp = getColumnIndexOrThrow(_stmt, "created_timestamp")
      val _result: Document?
      val _collectionPages: LongSparseArray<MutableList<Page>> = LongSparseArray<MutableList<Page>>()
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_columnIndexOfId)
        if (!_collectionPages.containsKey(_tmpKey)) {
          _collectionPages.put(_tmpKey, ArrayList<Page>())
        }
      }
      _stmt.reset()
      database.readPagesInto(_connection, _collectionPages)
      // Only the first returned row is read; when no row matches, the result is null.
      if (_stmt.step()) {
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
        // checkNotNull throws IllegalStateException if no list is stored for this id.
        _tmpPagesCollection = checkNotNull(_collectionPages.get(_key))
        _result = Document(_tmpEntity,_tmpPagesCollection)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
