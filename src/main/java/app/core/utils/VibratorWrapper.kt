/*
 * Plays a one-shot vibration through the platform Vibrator, choosing the call that the running
 * Android version supports.
 */
package app.core.utils

import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibratorWrapper(
    val vibrator: Vibrator,
) {
    /**
     * One vibration of the given length and amplitude (1-255), with the attributes' usage.
     */
    fun vibrate(milliseconds: Long, amplitude: Int, attributes: AudioAttributes) {
        // From Android 13, the audio attributes are turned into vibration attributes through
        // VibrationBuilders before vibrating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(milliseconds, amplitude),
                VibrationBuilders.createBuilder(attributes).build(),
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude), attributes)
        } else {
            // Before Android 8 there is no VibrationEffect, so the amplitude argument is ignored
            // here.
            @Suppress("DEPRECATION")
            vibrator.vibrate(milliseconds, attributes)
        }
    }

    companion object {
        fun from(vibrator: Vibrator): VibratorWrapper = VibratorWrapper(vibrator)
    }
}
