package nativeads

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show test native ads" switch: AdMobNativeAdUnit then loads the test ad unit
 * (DebugSettings.useTestNativeAds reads this key).
 */
class TestNativeAds : DebugMenu.OnValueChangedListener {

    override fun saveBooleanSetting(activity: FragmentActivity, value: Any) {
        // Any value that is not a Boolean is ignored and nothing is stored.
        if (value is Boolean) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("DEBUG_MENU_TEST_NATIVE_ADS", value)
                .apply()
        }
    }
}
