/*
 * Property delegate that reads a string test value from the holder's store by the setting's key; a
 * missing or empty value gives the default.
 */
package app.abtest2

import app.abtest.ExperimentSourceHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class StringTestProperty(
    val setting: StringTestSetting
) : ReadOnlyProperty<ExperimentSourceHolder, String> {
    override fun getValue(
        that: ExperimentSourceHolder,
        property: KProperty<*>
    ): String {
        return that.properties.getString(setting.key)?.ifEmpty { null } ?: setting.default
    }
}
