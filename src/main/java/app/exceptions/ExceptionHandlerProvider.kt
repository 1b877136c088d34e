package app.exceptions

import analytics.Analytics2
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The handler of uncaught coroutine failures in the app's scopes: each failure is written to the
 * log and reported to the app's logger.
 */
object ExceptionHandlerProvider {
    @JvmStatic
    fun handler(): CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("CoroutineScope", "Uncaught coroutine failure", throwable)
        Analytics2.getInstance()?.logger?.logException(throwable)
    }
}
