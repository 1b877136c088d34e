package app.fetch

import callbacks.CompleteListener
import callbacks.FailureListener
import callbacks.ResultCallback
import callbacks.TimeoutListener
import kotlin.time.Duration

/**
 * Carries the minimum fetch interval, while the timeout before the timeout listener fires is set in
 * FetchController.
 */
class FetchRequest(
    val minimumFetchInterval: Duration,
    val defaults: Map<String, Any>,
    val successListener: ResultCallback,
    val completeListener: CompleteListener,
    val failureListener: FailureListener,
    val timeoutListener: TimeoutListener
)
