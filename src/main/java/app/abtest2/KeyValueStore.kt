package app.abtest2

/**
 * Where an experiment keeps its values: the A/B test preferences, or nothing.
 */
interface KeyValueStore {

    fun getString(key: String): String?

    fun getBoolean(key: String?): Boolean

    fun putBoolean(key: String?, value: Boolean)

    fun putString(key: String?, value: String)
}
