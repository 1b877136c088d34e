package hashing

import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show test AppOpen ads" switch: AppOpenAdManager then forces app-open ads with
 * the test ad unit and tells why none is shown (DebugSettings.forceAppOpen reads this key).
 */
class FloatHashUtilsKt : DebugMenu.SwitchSaver("DEBUG_MENU_TEST_APPOPEN_ADS")
