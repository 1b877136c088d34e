package listeners

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show events toast" switch: while it is on, EventLogger shows each logged event
 * as a toast (DebugSettings.isEventDisplayEnabled reads this key).
 */
class EventsToastListener : DebugMenu.OnValueChangedListener {

    override fun saveBooleanSetting(activity: FragmentActivity, value: Any) {
        // Any value that is not a Boolean is ignored and nothing is stored.
        if (value is Boolean) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("PREF_DEBUG_MENU_EVENTS_TOAST", value)
                .apply()
        }
    }
}
