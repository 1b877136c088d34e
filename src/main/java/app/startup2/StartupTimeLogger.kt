package app.startup2

import app.analytics.Analytics2
import app.events.DurationRanges
import app.events.Event
import app.events.EventParam
import app.time.StartupClock
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugOptions
import java.util.Locale

class StartupTimeLogger : Runnable {

    override fun run() {
        // The flag is set before logging, so later runs skip the event.
        if (!logged) {
            logged = true
            // This is the elapsed time since startTime. The debug message below prints it as
            // milliseconds.
            val duration = StartupClock.now() - startTime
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

            // The toast and log appear only in debug with showStartupTime enabled.
            if (DebugOptions.isDebug()) {
                if (DebugOptions.showStartupTime) {
                    val format = String.format(Locale.getDefault(), "Startup took %d ms", duration)
                    showToast(ApplicationDelegateBase.getInstance(), format)
                    DebugOptions.log(
                        DebugOptions.startupCategory,
                        format,
                    )
                }
            }
        }
    }
}
