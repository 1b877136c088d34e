package nativeads

import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show test native ads" switch: AdMobNativeAdUnit then loads the test ad unit
 * (DebugSettings.useTestNativeAds reads this key).
 */
class TestNativeAds : DebugMenu.SwitchSaver("DEBUG_MENU_TEST_NATIVE_ADS")
