package performance

import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show startup performance toast" switch: while it is on, StartupTimeLogger shows
 * the start-up time as a toast and as a debug menu entry.
 */
class StartupPerformanceToast : DebugMenu.SwitchSaver("PREF_DEBUG_MENU_STARTUP_TOAST")
