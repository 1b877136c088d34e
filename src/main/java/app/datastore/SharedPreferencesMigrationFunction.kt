package app.datastore

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * Migration function for SharedPreferences. Only keys in the view's key set are migrated (all keys if
 * there is no key set), and keys that already exist in Preferences are not overwritten.
 */
public suspend fun SharedPreferencesView.sharedPreferencesMigrationFunction(
    currentData: Preferences,
): Preferences {
    // Only names are compared, so an existing key blocks a same-named entry of any type.
    val currentKeys = currentData.asMap().keys.map { it.name }
    val sharedPrefsRaw = prefs.all

    // A null keySet means every SharedPreferences entry is migrated.
    val filteredSharedPrefs = sharedPrefsRaw.filterKeys { keySet?.contains(it) ?: true }

    // Sets are copied into new sets. Keys already present in currentData are skipped, never
    // overwritten.
    val sharedPreferencesToMigrate = filteredSharedPrefs
        .mapValues { (_, value) -> if (value is Set<*>) value.toSet() else value }
        .filterNot { (key, _) -> key in currentKeys }

    // Mutable copy of the current preferences that the migrated values are added to.
    val newData = currentData.toMutablePreferences()

    // Values of any other type match no branch and are not migrated.
    sharedPreferencesToMigrate.forEach { (key, value) ->
        when (value) {
            is Boolean -> newData[booleanPreferencesKey(key)] = value
            is Float -> newData[floatPreferencesKey(key)] = value
            is Int -> newData[intPreferencesKey(key)] = value
            is Long -> newData[longPreferencesKey(key)] = value
            is String -> newData[stringPreferencesKey(key)] = value
            is Set<*> -> {
                // SharedPreferences stores only string sets, so this cast holds for values read
                // from it.
                @Suppress("UNCHECKED_CAST")
                newData[stringSetPreferencesKey(key)] = value as Set<String>
            }
        }
    }
    return newData.toPreferences()
}
