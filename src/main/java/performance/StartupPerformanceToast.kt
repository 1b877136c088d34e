package performance

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show startup performance toast" switch: while it is on, StartupTimeLogger shows
 * the start-up time as a toast and as a debug menu entry.
 */
class StartupPerformanceToast : DebugMenu.OnValueChangedListener {

    override fun saveBooleanSetting(activity: FragmentActivity, value: Any) {
        // Any value that is not a Boolean is ignored and nothing is stored.
        if (value is Boolean) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("PREF_DEBUG_MENU_STARTUP_TOAST", value)
                .apply()
        }
    }
}
