package blackfriday

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Emulate black friday" switch: InHouseBlackFridayBannerConfiguration then reports
 * a sales period around today (DebugMenu.forceBlackFridayBanner reads this key).
 */
class EmulateBlackFriday : DebugMenu.OnValueChangedListener {

    override fun saveBooleanSetting(activity: FragmentActivity, value: Any) {
        // Any value that is not a Boolean is ignored and nothing is stored.
        if (value is Boolean) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("DEBUG_MENU_BLACK_FRIDAY_EMULATED", value)
                .apply()
        }
    }
}
