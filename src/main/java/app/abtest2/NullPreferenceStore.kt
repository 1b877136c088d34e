/*
 * A KeyValueStore that keeps nothing: reads return null or false, and writes are dropped.
 */
package app.abtest2

object NullPreferenceStore : KeyValueStore {

    override fun getString(key: String): String? = null

    override fun getBoolean(key: String?): Boolean = false

    override fun putBoolean(key: String?, value: Boolean) = Unit

    override fun putString(key: String?, value: String) = Unit
}
