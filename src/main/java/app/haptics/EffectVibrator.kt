/*
 * Vibration strategy used when the device reports support for the click effect; it plays the
 * predefined click and ignores the effect class.
 */
package app.haptics

import android.os.VibrationEffect
import android.os.Vibrator

internal class EffectVibrator(vibrator: Vibrator?) : VibratorFeedback(vibrator) {
    override fun perform(vibrator: Vibrator, hapticEffectClazz: Class<Any>) {
        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
    }
}
