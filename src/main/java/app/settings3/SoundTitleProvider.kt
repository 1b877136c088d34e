/*
 * Returns the store's soundTitle for any property, ignoring which property is asked for.
 */
package app.settings3

import kotlin.reflect.KProperty

internal class SoundTitleProvider(
    private val store: SettingsStore
) : (KProperty<*>) -> String {
    override fun invoke(property: KProperty<*>): String {
        return store.soundTitle
    }
}
