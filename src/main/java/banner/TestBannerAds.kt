package banner

import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show test banner ads" switch: AdMobBannerAdView then loads the test ad unit
 * (DebugSettings.useTestBannerAds reads this key).
 */
class TestBannerAds : DebugMenu.SwitchSaver("DEBUG_MENU_TEST_BANNER_ADS")
