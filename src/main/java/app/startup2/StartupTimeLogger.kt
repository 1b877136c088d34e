/*
 * Reports how long app startup took, at most once per process. The first run sets the shared
 * logged flag, takes the time from StartupState.startTime to Clock.now(), and logs an AppStartup
 * analytics event with the raw time and its short-duration range label. When the debug menu is
 * enabled and its startup-toast preference is on, it also shows the time in a long toast and adds
 * it to the debug menu's startup section. Later runs do nothing.
 */
package app.startup2

import analytics.Analytics2
import android.widget.Toast
import app.events.DurationRanges
import app.events.Event
import app.events.EventParam
import startup.StartupState
import time.Clock
import com.zenrolio.foundation.android.ApplicationDelegateBase
import androidx.preference.PreferenceManager
import com.zenrolio.foundation.android.debug.DebugMenu
import java.util.Locale

class StartupTimeLogger : Runnable {

    override fun run() {
        if (!logged) {
            // Set before anything is logged, so later runs return at once even if logging throws.
            logged = true
            val duration = Clock.now() - StartupState.startTime
            Analytics2.getInstance()
                .getLogger()
                .logEvent(
                    Event(
                        "AppStartup",
                        EventParam("time", duration),
                        EventParam(
                            "timeRange",
                            DurationRanges.getRangeLabel(duration, DurationRanges.ShortDurationRange::class.java),
                        ),
                    ),
                )

            if (DebugMenu.isEnabled()) {
                // The debug menu's "Show startup performance toast" switch.
                val showStartupTime = PreferenceManager.getDefaultSharedPreferences(ApplicationDelegateBase.getInstance())
                    .getBoolean("PREF_DEBUG_MENU_STARTUP_TOAST", false)
                if (showStartupTime) {
                    // For example, a duration of 1234 gives "Startup took 1234 ms", formatted with
                    // the default locale.
                    val format = String.format(Locale.getDefault(), "Startup took %d ms", duration)
                    Toast.makeText(ApplicationDelegateBase.getInstance(), format, Toast.LENGTH_LONG).show()
                    DebugMenu.addText(
                        DebugMenu.startup,
                        format,
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Process-wide, so the start-up time is logged once per process.
         */
        var logged = false
    }
}
