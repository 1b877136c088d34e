package hashing

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show test AppOpen ads" switch: AppOpenAdManager then forces app-open ads with
 * the test ad unit and tells why none is shown (DebugSettings.forceAppOpen reads this key).
 */
class FloatHashUtilsKt : DebugMenu.OnValueChangedListener {

    override fun saveBooleanSetting(activity: FragmentActivity, value: Any) {
        // Any value that is not a Boolean is ignored and nothing is stored.
        if (value is Boolean) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("DEBUG_MENU_TEST_APPOPEN_ADS", value)
                .apply()
        }
    }
}
