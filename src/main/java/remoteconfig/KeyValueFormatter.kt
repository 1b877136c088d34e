package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

// Kind 0 formats a config entry as "key=value"; any other kind yields the external storage URI preference key.
class KeyValueFormatter(
    private val kind: Int,
) : (Any?) -> String {

    /**
     * Kind 0 expects a Pair of key and config value; any other input type throws.
     */
    override fun invoke(p1: Any?): String {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = p1 as Pair<String, FirebaseRemoteConfigValue>
                val (key, value) = pair
                // For example, key "a" with value "1" gives "a=1".
                key + "=" + value.asString()
            }
            else -> "com.zenrolio.pdfscanner.core.KEY_EXTERNAL_STORAGE_URI"
        }
    }
}
