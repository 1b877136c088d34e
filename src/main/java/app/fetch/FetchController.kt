package app.fetch

import android.os.Handler
import android.os.Looper
import app.abtest.MultiCallback
import callbacks.FailureListener
import callbacks.ResultCallback
import callbacks.TimeoutListener
import Gb.H_2
import S1.h_2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FetchController(
    val client: RequestClient
) {
    /**
     * A single thread runs fetch tasks one at a time, in the order they are submitted.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val callbackExecutor = h_2(Handler(Looper.getMainLooper()))
    var timeout: Duration = 1.hours
    var delay: Duration = 4.seconds

    var completeListener: MultiCallback? = null
    var timeoutListener: TimeoutListener? = null
    var successListener: ResultCallback? = null
    var failureListener: FailureListener? = null

    val defaults: H_2 = H_2.a

    fun execute() {

        val complete = CompleteDispatcher(client, callbackExecutor, completeListener)
        val timeoutDispatcher = TimeoutDispatcher(callbackExecutor, timeoutListener)
        val success = SuccessDispatcher(client, callbackExecutor, successListener)
        val failure = FailureDispatcher(client, callbackExecutor, failureListener)
        val request = FetchRequest(
            timeout,
            defaults,
            success,
            complete,
            failure,
            timeoutDispatcher
        )
        // The timeout runnable is scheduled only for a positive delay, so a zero delay never
        // reports a timeout. The one-hour timeout travels separately inside the request.
        if (delay > Duration.ZERO) {
            val timeoutPoster = TimeoutRunnable(
                client,
                request
            )
            // This is posted on the client's handler, where a failure later removes it.
            client.mainHandler.postDelayed(timeoutPoster, delay.inWholeMilliseconds)
        }

        val task = FetchTask(0, client, request)
        executor.execute(task)
    }
}
