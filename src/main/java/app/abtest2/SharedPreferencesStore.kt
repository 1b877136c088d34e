/*
 * Implements KeyValueStore on a private SharedPreferences file, with one file for each constructor
 * key; missing strings read as null and missing booleans as false.
 */
package app.abtest2

import android.content.Context

class SharedPreferencesStore(context: Context, key: String) : KeyValueStore {

    /**
     * The key "home" gives the file "ab_tests_home".
     */
    val preferences = context.getSharedPreferences("ab_tests_$key", Context.MODE_PRIVATE)

    override fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    override fun getBoolean(key: String?): Boolean {
        return preferences.getBoolean(key, false)
    }

    override fun putBoolean(key: String?, value: Boolean) {
        // apply() commits in memory at once and writes to disk asynchronously.
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun putString(key: String?, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        // Prints every entry as key=value inside brackets, such as [a=1, b=true].
        return preferences.all.toList().joinToString(
            prefix = "[",
            postfix = "]",
            transform = EntryFormatter(0) as (Pair<String, Any?>) -> CharSequence
        )
    }
}
