/*
 * Prepares the given SQL, binds each id in list order to positions 1, 2, 3 and so on, runs one
 * step, then closes the statement.
 */
package app.storage.dao

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class BindIdsAndExecute(@JvmField val sql: String, @JvmField val ids: List<Long>) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _stringIndex = 1
      for (_item: Long in ids) {
        _stmt.bindLong(_stringIndex, _item)
        _stringIndex++
      }
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
