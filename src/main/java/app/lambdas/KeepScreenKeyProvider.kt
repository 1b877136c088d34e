package app.lambdas

import app.settings3.SettingsStore
import kotlin.reflect.KProperty

/**
 * Gives a SettingsStore preference its key, whichever property is passed in: kind 0 the sound
 * title, kind 1 the vibration title, any other kind the keep-screen title.
 */
internal class KeepScreenKeyProvider(
    private val store: SettingsStore,
    private val kind: Int,
) : (KProperty<*>) -> String {
    override fun invoke(property: KProperty<*>): String = when (kind) {
        0 -> store.soundTitle
        1 -> store.vibrationTitle
        else -> store.keepScreenTitle
    }
}
