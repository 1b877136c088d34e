package app.storage.dao

import androidx.sqlite.SQLiteConnection
import app.document.Page
import app.subscription.ui.SubscriptionOwner
import subscription.ui.ViewLightDarkAnalyzer

/**
 * kind picks the action. 0 inserts a page list through owner's adapter. Any other kind sets
 * threshold from an Int argument. The casts throw when the arguments do not match kind.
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

            else -> {
                (owner as SubscriptionOwner).threshold = _connection as Int
                (concreteTypes as ViewLightDarkAnalyzer?)?.let {
                    // The same threshold goes to the analyzer when one is given.
                    it.threshold = (_connection as Int)
                }
            }
        }
    }
}
