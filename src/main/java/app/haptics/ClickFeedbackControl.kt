/*
 * Turns vibration and sound choices into click feedback. Vibration work goes through the
 * FeedbackEngine executor, which runs one task at a time, so enabling is queued ahead of any later
 * click. Sound uses an AudioManager fetched from the application the first time it is needed.
 * Passing false never turns an option back off.
 */
package app.haptics

import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import android.util.Log
import app.effects.ClickEffect
import app.logging.getLogger
import com.zenrolio.foundation.android.ApplicationDelegateBase

class ClickFeedbackControl() {
    private val engine: FeedbackEngine = FeedbackEngine()
    private val audio: AudioFeedback = AudioFeedback()

    fun applyPreferences(context: Context, vibration: Boolean?, sound: Boolean?) {
        // When either choice is null, null counts as false after the warning check; for example
        // (true, null) ends as applyFeedback(true, false).
        if (vibration != null && sound != null) {
            applyFeedback(vibration, sound)
            return
        }
        val application = context.applicationContext
        if (application !is FeedbackPreferencesProvider) {
            Log.w(
                "ClickFeedbackControl",
                "Application class does not implement FeedbackPreferencesProvider"
            )
        }
        applyFeedback(vibration ?: false, sound ?: false)
    }

    fun applyFeedback(vibration: Boolean, sound: Boolean) {
        if (vibration) {
            val task = NullCheckTask(engine)
            engine.executor.execute(task)
            engine.executor.execute(EnableFeedbackTask(engine))
        }
        if (sound) {
            // The lookup happens only once; if it throws NotFoundException the manager stays null
            // and clicks play no sound even though enabled is set.
            if (audio.audioManager == null) {
                try {
                    audio.audioManager =
                        ApplicationDelegateBase.getInstance()
                            .getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                } catch (th: Resources.NotFoundException) {
                    getLogger().logWarning("Failed to initialize audioManager", th)
                }
            }
            audio.enabled = true
        }
    }

    fun performClick() {
        engine.executor.execute(PerformClickTask(engine, ClickEffect::class.java as Class<Any>))
        if (audio.enabled) {
            // Sound effect 0 is AudioManager.FX_KEY_CLICK, and a volume of -1.0f asks for the
            // default volume.
            audio.audioManager.let { it?.playSoundEffect(0, -1.0f) }
        }
    }


}
