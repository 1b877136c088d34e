/*
 * Strategy FeedbackEngine picks on API 26 and up when the click effect is not confirmed; it plays
 * VibrationApi's short pulse and ignores the effect class.
 */
package app.haptics

import android.os.Vibrator
import platform.api.VibrationApi

internal class PredefinedVibrator(vibrator: Vibrator?) : VibratorFeedback(vibrator) {
    override fun perform(vibrator: Vibrator, hapticEffectClazz: Class<Any>) {
        vibrator.vibrate(VibrationApi.createShortPulse())
    }

    companion object {
    }
}
