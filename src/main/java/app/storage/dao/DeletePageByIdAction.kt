/*
 * Deletes the pages row whose id equals pageId with one step of a prepared statement, closed even
 * if binding or stepping throws.
 */
package app.storage.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class DeletePageByIdAction(@JvmField val pageId: Long) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare("""
        DELETE FROM pages
        WHERE id = ?
        """)
    try {
      var _argIndex = 1
      _stmt.bindLong(_argIndex, pageId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
