/*
 * Inserts one page row through the pageInsertionAdapter of DocumentsTableImpl over the given
 * connection.
 */
package app.storage.dao

import androidx.sqlite.SQLiteConnection
import app.document.Page

class InsertPageAction(@JvmField val database: DocumentsTableImpl, @JvmField val page: Page) : Function1<SQLiteConnection, Unit> {
  override fun invoke(_connection: SQLiteConnection) {
    database.pageInsertionAdapter.insert(_connection, page)
  }
}
