/*
 * Runs one click on the executor. If the strategy is enabled and a vibrator exists, it cancels any
 * running vibration before playing the effect, so quick clicks do not stack. Any exception is
 * swallowed.
 */
package app.haptics

import android.os.Vibrator

internal class PerformClickTask(
    private val owner: FeedbackEngine, private val clazz: Class<Any>
) : Runnable {
    override fun run() {
        runCatching {
            val feedback: VibratorFeedback = owner.feedback
            val hapticEffectClazz: Class<Any> = this.clazz
            feedback.javaClass;
            if (feedback.enabled) {
                val vibrator: Vibrator? = feedback.vibrator
                if (vibrator != null)
                    vibrator.cancel()
                if (vibrator != null)
                    feedback.perform(vibrator, hapticEffectClazz)
            }
        }
    }
}
