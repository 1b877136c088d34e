package banner

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show test banner ads" switch: AdMobBannerAdView then loads the test ad unit
 * (DebugSettings.useTestBannerAds reads this key).
 */
class TestBannerAds : DebugMenu.OnValueChangedListener {

    override fun saveBooleanSetting(activity: FragmentActivity, value: Any) {
        // Any value that is not a Boolean is ignored and nothing is stored.
        if (value is Boolean) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("DEBUG_MENU_TEST_BANNER_ADS", value)
                .apply()
        }
    }
}
