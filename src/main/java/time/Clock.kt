package time

import android.os.SystemClock

/**
 * Monotonic milliseconds since boot, used to time the app's start.
 */
object Clock {
    @JvmStatic
    fun now(): Long = SystemClock.elapsedRealtime()
}
