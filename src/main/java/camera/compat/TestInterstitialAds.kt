package camera.compat

import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show test interstitial ads" switch: AdMobInterstitialAdUnit then loads the test
 * ad unit (DebugSettings.useTestInterstitialAds reads this key).
 */
class TestInterstitialAds : DebugMenu.SwitchSaver("DEBUG_MENU_TEST_INTERSTITIAL_ADS")
