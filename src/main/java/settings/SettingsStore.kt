/*
 * Wraps the app's default SharedPreferences in typed getters and setters. Every write opens a new
 * editor and ends in apply(), so reads see the value at once and the disk write happens later.
 * getString, get, setString, putString and put are aliases that all end in the same two string
 * calls.
 */
package settings

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * The app's default shared preferences as a key-value store. Int writes and reads with a default
 * take the value (or default) first and the key second.
 */
open class SettingsStore {
    /**
     * This is looked up again on every access from the application instance, so nothing is cached
     * here.
     */
    private val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance())

    fun contains(key: String): Boolean = preferences.contains(key)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun setBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getString(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    /**
     * A null value removes the key, which is how SharedPreferences handles putString with null.
     */
    fun setString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun putString(key: String, value: String?) = setString(key, value)

    operator fun get(key: String, defaultValue: String?): String? = getString(key, defaultValue)

    fun put(key: String, value: String?) = setString(key, value)

    fun getInt(defaultValue: Int, key: String): Int = preferences.getInt(key, defaultValue)

    fun setInt(value: Int, key: String) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun setLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun remove(key: String) = preferences.edit().remove(key).apply()
}
