/*
 * Read-only ValueSource that hands string and long lookups straight to FirebaseRemoteConfig;
 * toString lists every entry of getAll as key=value inside brackets.
 */
package remoteconfig

import app.fetch.ValueSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigValues(
    private val remoteConfig: FirebaseRemoteConfig,
) : ValueSource {

    override fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    override fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    override fun toString(): String {
        return remoteConfig.all.toList().joinToString(prefix = "[", postfix = "]", transform = KeyValueFormatter(0))
    }
}
