/*
 * Forwards a timeout to the wrapped listener on the callback executor; with a null listener the
 * queued task does nothing.
 */
package app.fetch

import callbacks.TimeoutListener
import java.util.concurrent.Executor

class TimeoutDispatcher(
    val callbackExecutor: Executor,
    val timeoutListener: TimeoutListener?
) : TimeoutListener {
    override fun onTimeout() {
        callbackExecutor.execute {
            timeoutListener?.onTimeout()
        }
    }
}
