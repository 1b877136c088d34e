/*
 * Turns a haptic feedback request into a fixed 30 ms tick passed to the given TimeListener.
 */
package app.core.utils

import kotlin.time.Duration.Companion.milliseconds

class VibratorHaptics(
    private val vibrator: TimeListener,
) : HapticFeedback {
    override fun vibrate() {
        vibrator.onTick(VIBRATION_DURATION.inWholeMilliseconds)
    }

    companion object {
        private val VIBRATION_DURATION = 30.milliseconds
    }
}
