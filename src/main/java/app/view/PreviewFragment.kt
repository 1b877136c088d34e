package app.view

import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show test rewarded ads" switch (variant 0, its one use): AdMobRewardedAdUnit
 * then loads the test ad unit (DebugSettings.useTestRewardedAds reads this key).
 */
class PreviewFragment(val variant: Int) : DebugMenu.SwitchSaver("DEBUG_MENU_TEST_REWARDED_ADS")
