/*
 * Wraps readPagesInto with a fixed connection, so callers pass only the id-to-pages map that it
 * receives.
 */
package app.storage.dao

import androidx.collection.LongSparseArray
import androidx.sqlite.SQLiteConnection
import app.document.Page

class ReadPagesIntoMapAction(@JvmField val database: DocumentsTableImpl, @JvmField val connection: SQLiteConnection) : Function1<LongSparseArray<MutableList<Page>>, Unit> {
  override fun invoke(tmpMap: LongSparseArray<MutableList<Page>>) {
    database.readPagesInto(connection,tmpMap)
  }
}
