/*
 * Adapts one target object to four callback interfaces, with each method casting the target to the
 * type it expects; only attachCompleter also branches on type.
 */
package app.camera

import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import callback.ResultCallback
import camera.compat.RequestCompat
import color.DoubleTransform
import com.applovin.impl.j5_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

// type selects which kind of target attachCompleter hands the completer to
class CallbackAdapter(
    val target: Any?,
    val type: Int
) : CallbackToFutureAdapter.Resolver<Any?>, DoubleTransform, ResultCallback,
    SynchronizationGuard.CriticalSection<Any> {

    override fun onResult(value: Any?): Any? {
        return AppLovinNativeAdImpl.A(target as AppLovinNativeAdImpl, value as j5_2)
    }

    /**
     * The returned string becomes the future's debug tag. Type 0 stores the completer on the
     * deferrable surface while holding that surface's lock object; every other type stores it on
     * the request.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (type) {
            0 -> {
                val deferrableSurface = target as DeferrableSurface
                synchronized(deferrableSurface.a) {
                    deferrableSurface.f = completer as CallbackToFutureAdapter.Completer<Void>
                }
                "DeferrableSurface-close($deferrableSurface)"
            }
            else -> {
                val request = target as RequestCompat.Request
                request.completer = completer
                "waitFor3AResult"
            }
        }
    }

    /**
     * Applies the stored function directly as the transfer function.
     */
    override fun applyOetf(value: Double): Double {
        return (target as (Double) -> Double)(value)
    }

    /**
     * Runs the event store cleanup as the body of a synchronization guard critical section.
     */
    override fun execute(): Any {
        return (target as EventStore).cleanUp()
    }
}
