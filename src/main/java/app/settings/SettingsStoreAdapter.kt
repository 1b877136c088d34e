package app.settings

import android.content.SharedPreferences
import app.config.KeyValueStore

/**
 * A view of another store whose keys all start with the prefix, so callers keep their own names.
 */
class SettingsStoreAdapter(
    private val store: KeyValueStore,
    private val prefix: String
) : KeyValueStore() {

    override fun preferences(): SharedPreferences = store.preferences()

    override fun keyOf(key: String): String = store.keyOf("$prefix.$key")
}
