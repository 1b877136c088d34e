package app.config

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * Values kept in the application's default shared preferences. The preferences are looked up on
 * each call, so a store made before the application is attached works once it is.
 */
open class KeyValueStore {

    internal open fun preferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance())

    internal open fun keyOf(key: String): String = key

    fun contains(key: String): Boolean = preferences().contains(keyOf(key))

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences().getBoolean(keyOf(key), defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences().edit().putBoolean(keyOf(key), value).apply()

    fun getInt(key: String, defaultValue: Int): Int = preferences().getInt(keyOf(key), defaultValue)

    fun putInt(key: String, value: Int) = preferences().edit().putInt(keyOf(key), value).apply()

    fun getLongValue(key: String, defaultValue: Long): Long = preferences().getLong(keyOf(key), defaultValue)

    fun putLong(key: String, value: Long) = preferences().edit().putLong(keyOf(key), value).apply()

    fun getString(key: String): String? = preferences().getString(keyOf(key), null)

    fun putString(key: String, value: String) = preferences().edit().putString(keyOf(key), value).apply()

    fun remove(key: String) = preferences().edit().remove(keyOf(key)).apply()
}
