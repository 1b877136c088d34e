package followup

import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.ApplicationDelegateBase

/** What the follow-up offer remembers between screens, in the app's default preferences. */
object FollowupOfferPreferences {
    fun putBoolean(key: String, value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance())
            .edit().putBoolean(key, value).apply()
    }
}
