/*
 * Base for the vibration strategies: it holds an optional vibrator and an enabled flag that starts
 * false and gates PerformClickTask.
 */
package app.haptics

import android.os.Vibrator

internal abstract class VibratorFeedback(
    val vibrator: Vibrator?
) {
    var enabled: Boolean = false
    abstract fun perform(vibrator: Vibrator, hapticEffectClazz: Class<Any>)
}
