/*
 * Holds the main-thread handler used for timeouts and the flag TimeoutRunnable sets.
 */
package app.fetch

import android.os.Handler
import android.os.Looper

abstract class RequestClient {

    val mainHandler = Handler(Looper.getMainLooper())
    var isTimedOut: Boolean = false

    abstract fun dispatch(parameter: FetchRequest)
}
