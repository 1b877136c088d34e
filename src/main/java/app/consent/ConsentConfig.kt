package app.consent

import app.launch.AppLaunchTracker
import app.launch.LaunchTracker
import com.zenrolio.foundation.android.ApplicationDelegateBase
import platform.PreferenceStore
import storage.KeyValueStore

/**
 * Read from the settings store on every access, so the value is never cached here.
 */
class ConsentConfig(
    private val settings: KeyValueStore = PreferenceStore(),
    private val userExperienceSettings: LaunchTracker =
        ApplicationDelegateBase.getInstance().settings
) {

	val consentRepeatCount: Int
        get() = settings.getInt(1, "consent_repeat_count")

    /**
     * The request type named in the consent events: "first" within the first consentRepeatCount
     * launches, "repeat" after them.
     */
    fun status(): String {
        val launchCount = (userExperienceSettings as? AppLaunchTracker)?.launchCount ?: 0
        return if (launchCount <= consentRepeatCount) "first" else "repeat"
    }

    companion object
}
