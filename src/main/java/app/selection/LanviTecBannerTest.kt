package app.selection

import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Test Cross promo banner" switch: BannerAdContainer then recreates its in-house
 * (cross-promo) banner every few seconds (DebugSettings.inHouseAdsEnabled reads this key).
 */
class LanviTecBannerTest : DebugMenu.SwitchSaver("DEBUG_MENU_TEST_LANVITEC_BANNER_ADS")
