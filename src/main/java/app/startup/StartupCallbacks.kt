/*
 * StartupCallbacks bundles three unrelated callbacks into one object: a debug-menu switch stored
 * under a fixed preference key, a task-failure listener that reports each exception to
 * Crashlytics, and a tab strategy that disables tapping on every tab view.
 */
package app.startup

import com.zenrolio.foundation.android.debug.DebugMenu
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** As the debug menu's "Show ads stack initialization toast" switch, it keeps its value (DebugMenu.SwitchSaver). */
class StartupCallbacks : DebugMenu.SwitchSaver, OnFailureListener, TabLayoutMediator.TabConfigurationStrategy {

    constructor() : super("PREF_DEBUG_MENU_STARTUP_ADS")

    constructor(variant: Int) : super("PREF_DEBUG_MENU_STARTUP_ADS")

    override fun onFailure(e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * Called by TabLayoutMediator once per position; making the tab view non-clickable means tabs
     * cannot be changed by tapping, so selection follows only the paired pager.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val view = tab.view
        view.isClickable = false
    }
}
