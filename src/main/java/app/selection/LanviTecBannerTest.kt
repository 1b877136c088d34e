package app.selection

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Test Cross promo banner" switch: BannerAdContainer then recreates its in-house
 * (cross-promo) banner every few seconds (DebugSettings.inHouseAdsEnabled reads this key).
 */
class LanviTecBannerTest : DebugMenu.OnValueChangedListener {

    override fun saveBooleanSetting(activity: FragmentActivity, value: Any) {
        // Any value that is not a Boolean is ignored and nothing is stored.
        if (value is Boolean) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("DEBUG_MENU_TEST_LANVITEC_BANNER_ADS", value)
                .apply()
        }
    }
}
