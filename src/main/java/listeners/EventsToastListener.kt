package listeners

import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The debug menu's "Show events toast" switch: while it is on, EventLogger shows each logged event
 * as a toast (DebugSettings.isEventDisplayEnabled reads this key).
 */
class EventsToastListener : DebugMenu.SwitchSaver("PREF_DEBUG_MENU_EVENTS_TOAST")
