/*
 * Runnable that asks the controller's wrapper for one vibration, using the controller's alarm
 * attributes and the given amplitude.
 */
package app.core.utils

import kotlin.time.Duration

class VibrateTask(
    private val listener: VibratorController,
    private val duration: Duration,
    private val amplitude: Int,
) : Runnable {

    override fun run() {
        // A failed vibration is ignored.
        runCatching {
            // inWholeMilliseconds truncates, so a duration under one millisecond is sent as 0.
            listener.vibratorWrapper.vibrate(
                duration.inWholeMilliseconds,
                amplitude,
                listener.attributes,
            )
        }
    }
}
