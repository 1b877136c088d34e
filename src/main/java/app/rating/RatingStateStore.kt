package app.rating

import com.zenrolio.foundation.android.ApplicationDelegateBase
import java.util.Date
import app.settings.KeyValueStore
import app.settings.SettingsStoreAdapter
import app.launch.AppLaunchTracker

/**
 * Read-only view of the stored rating state. A missing key reads as 0, false, or the current time.
 */
internal class RatingStateStore(scope: String? = null) : RatingSettings {

    /**
     * With a scope, keys go through SettingsStoreAdapter; without one, the app settings are read
     * directly.
     */
    private val store: KeyValueStore = if (scope != null) {
        SettingsStoreAdapter(ApplicationDelegateBase.getApplicationSettings(), scope)
    } else {
        ApplicationDelegateBase.getApplicationSettings()
    }

    private val appLaunchTracker: AppLaunchTracker = ApplicationDelegateBase.getInstance().appLaunchTracker

    /**
     * Here getInt takes the default before the key, while getBoolean and getLong take the key
     * first.
     */
    override val shownLaunchNumber: Int
        get() = store.getInt(DEFAULT_VALUE, KEY_RATING_SHOWN_LAUNCH_NUMBER)

    override val attemptCount: Int
        get() = store.getInt(DEFAULT_VALUE, KEY_RATING_ATTEMPT)

    override val isScreenDisplayed: Boolean
        get() = store.getBoolean(KEY_RATING_SCREEN_DISPLAYED, DEFAULT_BOOLEAN_VALUE)

    /**
     * Stays 0 until a store time has been saved.
     */
    override val storeTime: Long
        get() = store.getLong(KEY_RATING_STORE_TIME, 0L)

    override val shownDate: Date
        get() {
            // With no stored date, every read returns the current time, so the value changes
            // between reads.
            val timeInMilis = store.getLong(KEY_RATING_SHOWN_DATE, System.currentTimeMillis())
            return Date(timeInMilis)
        }

    override val rating: Int
        get() = store.getInt(DEFAULT_VALUE, KEY_RATING_VALUE)

    companion object {
        private const val KEY_RATING_SCREEN_DISPLAYED = "RATING_SCREEN_DISPLAYED"
        private const val KEY_RATING_VALUE = "RATING_VALUE"
        private const val KEY_RATING_ATTEMPT = "RATING_ATTEMPT"
        private const val KEY_RATING_STORE_TIME = "RATING_STORE_TIME"
        private const val KEY_RATING_SHOWN_DATE = "RATING_SHOWN_DATE"
        private const val KEY_RATING_SHOWN_LAUNCH_NUMBER = "RATING_SHOWN_LAUNCH_NUMBER"

        private const val DEFAULT_VALUE = 0
        private const val DEFAULT_BOOLEAN_VALUE = false
    }
}
