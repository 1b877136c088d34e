/*
 * Turns each tick it receives as a TimeListener into a vibration lasting that many milliseconds at
 * amplitude 130. Each vibration runs as a VibrateTask on a private executor, and the task reads
 * the wrapper and attributes back from this controller.
 */
package app.core.utils

import android.content.Context
import android.media.AudioAttributes
import android.os.Vibrator
import androidx.core.content.getSystemService

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.time.Duration.Companion.milliseconds

class VibratorController(context: Context) : TimeListener {

    /**
     * A single worker thread, so submitted vibrations run one after another in the order they were
     * submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    internal val vibratorWrapper: VibratorWrapper

    internal val attributes: AudioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_ALARM)
        .build()

    init {
        // Construction throws IllegalStateException when no Vibrator service is returned.
        vibratorWrapper = checkNotNull(context.getSystemService<Vibrator>()) { "The service Vibrator could not be retrieved." }
            .let { manager -> VibratorWrapper.from(manager) }
    }

    override fun onTick(time: Long) {
        val task = VibrateTask(
            listener = this,
            duration = time.milliseconds,
            amplitude = 130,
        )
        // Submitting returns at once, so onTick does not wait; a tick of 250 gives a 250 ms
        // vibration.
        executor.submit(task)
    }
}
