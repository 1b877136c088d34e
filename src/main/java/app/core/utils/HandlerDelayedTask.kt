/*
 * Wraps a runnable so that running this task posts it to the main looper after the given delay.
 * Closing the task removes everything still pending on its own handler.
 */
package app.core.utils

import android.os.Handler
import app.threading.MainThreads
import java.io.Closeable
import java.util.concurrent.Delayed
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.toDurationUnit

class HandlerDelayedTask(
    val delay: Duration,
    private val runnable: Runnable,
) : Delayed,
    Runnable,
    Closeable {
    private val handler: Handler = Handler(MainThreads.mainLooper)

    override fun close() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Reports itself as earlier than any other Delayed it is compared with.
     */
    override fun compareTo(other: Delayed?) = -1

    override fun getDelay(unit: TimeUnit): Long = delay.toLong(unit.toDurationUnit())

    override fun run() {
        handler.postDelayed(
            runnable,
            delay.inWholeMilliseconds,
        )
    }
}
