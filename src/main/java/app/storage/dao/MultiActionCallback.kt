package app.storage.dao

import androidx.sqlite.SQLiteConnection
import app.document.Page

/**
 * kind picks the action. 0 inserts a page list through owner's adapter. The casts throw when the
 * arguments do not match kind.
 */
class MultiActionCallback(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val concreteTypes: Any?) : Function1<Any?, Unit> {
    override fun invoke(_connection: Any?) {
        when (kind) {
            // Inserts the given list of pages.
            0 -> {
                val adapter = (owner as DocumentsTableImpl).pageInsertionAdapter
                @Suppress("UNCHECKED_CAST")
                adapter.insert(_connection as SQLiteConnection, concreteTypes as List<Page>?)
            }

            else -> Unit
        }
    }
}
