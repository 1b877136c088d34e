package app.core.utils

import android.os.Vibrator

class VibratorWrapper(
    val vibrator: Vibrator,
) {
    /**
     * The empty companion gives extension functions a receiver.
     */
    companion object
}
