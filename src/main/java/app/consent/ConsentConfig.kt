package app.consent

import app.launch.LaunchTracker
import app.preferences.PreferencesStore
import app.settings.KeyValueStore
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * Read from the settings store on every access, so the value is never cached here.
 */
class ConsentConfig(
    private val settings: KeyValueStore = PreferencesStore(),
    userExperienceSettings: LaunchTracker =
        ApplicationDelegateBase.getInstance().settings
) {

	val consentRepeatCount: Int
        get() = settings.getInt(1, "consent_repeat_count")

    companion object
}
