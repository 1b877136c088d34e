/*
 * Read-only property delegate that builds one Preferences DataStore per delegate instance, on the
 * first read from any Context. Creation uses double-checked locking: a volatile unlocked read,
 * then a re-check under the lock, so concurrent first reads build the store only once. The store
 * gets the corruption handler, migrations produced from the application context, the given scope,
 * and a file named from name through DataStoreFileFactory.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferencesDataStoreDelegate(
    val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    @Volatile
    var dataStore: DataStore<Preferences>? = null
        private set
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // Unlocked fast path; volatile makes a store published by another thread visible here.
        dataStore?.let { return it }

        return synchronized(lock = lock) {
            if (dataStore == null) {
                // The application context is used for migrations and the file, so the store does
                // not keep the caller's Context.
                val applicationContext = thisRef.applicationContext
                dataStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope,
                    produceFile = DataStoreFileFactory(applicationContext, this),
                )
            }
            dataStore!!
        }
    }
}
