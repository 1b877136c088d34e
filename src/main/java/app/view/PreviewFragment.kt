package app.view

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show test rewarded ads" switch (variant 0, its one use): AdMobRewardedAdUnit
 * then loads the test ad unit (DebugSettings.useTestRewardedAds reads this key).
 */
class PreviewFragment(val variant: Int) : DebugMenu.OnValueChangedListener {

    override fun saveBooleanSetting(activity: FragmentActivity, value: Any) {
        // Any value that is not a Boolean is ignored and nothing is stored.
        if (value is Boolean) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("DEBUG_MENU_TEST_REWARDED_ADS", value)
                .apply()
        }
    }
}
