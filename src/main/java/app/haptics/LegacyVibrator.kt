/*
 * Fallback strategy that FeedbackEngine picks below API 26; it vibrates for 20 ms and ignores the
 * effect class.
 */
package app.haptics

import android.os.Vibrator

internal class LegacyVibrator(vibrator: Vibrator?) : VibratorFeedback(vibrator) {
    companion object {}
    override fun perform(vibrator: Vibrator, hapticEffectClazz: Class<Any>) {
        vibrator.vibrate(20L)
    }
}
