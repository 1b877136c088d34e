/*
 * Turns the current durations and listeners into one FetchRequest per execute call, wrapping each
 * listener in a dispatcher that reports through the main-thread callback executor. The FetchTask
 * runs on a single background thread, so fetches run one at a time in submission order. An
 * optional TimeoutRunnable on the client's main handler races it, and the failure dispatcher
 * clears that handler, which cancels a pending timeout.
 */
package app.fetch

import android.os.Handler
import android.os.Looper
import androidx.core.os.ExecutorCompat
import callbacks.CompleteListener
import callbacks.FailureListener
import callbacks.ResultCallback
import callbacks.TimeoutListener
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FetchController(
    val client: RequestClient
) {
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Anything run here is posted to the main looper, so listeners are called on the UI thread.
     */
    val callbackExecutor: Executor = ExecutorCompat.create(Handler(Looper.getMainLooper()))
    var minimumFetchInterval: Duration = 1.hours
    var timeout: Duration = 4.seconds

    var completeListener: CompleteListener? = null
    var timeoutListener: TimeoutListener? = null
    var successListener: ResultCallback? = null
    var failureListener: FailureListener? = null

    val defaults: Map<String, Any> = emptyMap()

    /**
     * Settings are read at call time, so later changes affect only later requests.
     */
    fun execute() {

        val complete = CompleteDispatcher(client, callbackExecutor, completeListener)
        val timeoutDispatcher = TimeoutDispatcher(callbackExecutor, timeoutListener)
        val success = SuccessDispatcher(client, callbackExecutor, successListener)
        val failure = FailureDispatcher(client, callbackExecutor, failureListener)
        val request = FetchRequest(
            minimumFetchInterval,
            defaults,
            success,
            complete,
            failure,
            timeoutDispatcher
        )
        // The timeout runnable is scheduled only for a positive timeout, so a zero timeout never
        // reports one. The one-hour minimum fetch interval travels separately inside the request.
        if (timeout > Duration.ZERO) {
            val timeoutPoster = TimeoutRunnable(
                client,
                request
            )
            // The default 4 seconds becomes a 4000 ms delay.
            client.mainHandler.postDelayed(timeoutPoster, timeout.inWholeMilliseconds)
        }

        val task = FetchTask(0, client, request)
        executor.execute(task)
    }
}
