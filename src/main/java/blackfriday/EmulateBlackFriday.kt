package blackfriday

import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Emulate black friday" switch: InHouseBlackFridayBannerConfiguration then reports
 * a sales period around today (DebugMenu.forceBlackFridayBanner reads this key).
 */
class EmulateBlackFriday : DebugMenu.SwitchSaver("DEBUG_MENU_BLACK_FRIDAY_EMULATED")
