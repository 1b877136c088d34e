package app.fetch

/**
 * Read access to fetched configuration values by key.
 */
interface ValueSource {

    fun getString(key: String): String

    fun getLong(key: String): Long
}
