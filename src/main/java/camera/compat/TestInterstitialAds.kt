package camera.compat

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show test interstitial ads" switch: AdMobInterstitialAdUnit then loads the test
 * ad unit (DebugSettings.useTestInterstitialAds reads this key).
 */
class TestInterstitialAds : DebugMenu.OnValueChangedListener {

    override fun saveBooleanSetting(activity: FragmentActivity, value: Any) {
        // Any value that is not a Boolean is ignored and nothing is stored.
        if (value is Boolean) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("DEBUG_MENU_TEST_INTERSTITIAL_ADS", value)
                .apply()
        }
    }
}
