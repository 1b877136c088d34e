/*
 * A `Runnable` that runs one of nine deferred actions chosen by `kind`, casting `target` and
 * `argument` for each. Kind 0 is the last step of the camera core shutdown that `ActionHandler`
 * starts: it stops the scheduler, shuts down the executor service behind a `LockedExecutor`, quits
 * the scheduler thread and then completes the shutdown completer. Other kinds pass a surface
 * result to a consumer, forward an observed value while its observer is active, finish a fragment
 * transition, call static helpers of the ad SDK, or report that a camera became available.
 */
package app.callbacks

import android.util.Log
import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentManager
import camera.LiveObservable
import camera2.CameraManagerWrapper
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.e3
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.p2_2
import com.applovin.sdk.AppLovinSdk
import util.ValueConsumer

class DeferredTask(val kind: Int, val target: Any, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val cameraX = target as CameraCore
                cameraX.scheduler.shutdown()
                // Thread cleanup runs only when a scheduler thread exists; the executor service is
                // shut down under its own lock and skipped if already shut down, and the thread is
                // quit afterwards.
                cameraX.schedulerThread?.let { handlerThread ->
                    cameraX.executor.let { executor ->
                        if (executor is LockedExecutor) {
                            synchronized(executor.lock) {
                                if (!executor.executorService.isShutdown) {
                                    executor.executorService.shutdown()
                                }
                            }
                        }
                    }
                    handlerThread.quit()
                }
                val completer = argument as CallbackToFutureAdapter.Completer<Void>
                // The completer is set last, so whoever waits on the shutdown future sees the
                // threads already stopped.
                completer.set(null)
            }
            1 -> {
                val frameRateRange = PreviewSurfaceRequest.FRAME_RATE_RANGE
                // The consumer receives the surface in a result built with code 3.
                val result = SurfaceResult(3, argument as Surface)
                (target as ValueConsumer<SurfaceResult>).accept(result)
            }
            2 -> {
                val list = target as LiveObservable.ObserverWrapper
                // The active flag is read when the task runs, so a value posted before the
                // observer went inactive is dropped.
                if (list.active.get()) {
                    val listener = argument as LiveObservable.Result
                    val boundingBox = listener.value
                    list.observer.update(boundingBox)
                }
            }
            3 -> {
                androidx.fragment.app.g_2.g
                val completer = target as androidx.fragment.app.g_2.c_2
                val operation = argument as androidx.fragment.app.X_2.c_2
                completer.a()
                // Logs only when `FragmentManager` logging is enabled for level 2, which is
                // `Log.VERBOSE`.
                if ((FragmentManager.isLoggingEnabled(2))) {
                    Log.v(
                        "FragmentManager",
                        "Transition for operation $operation has completed"
                    )
                }
            }
            // Kinds 4 to 7 only pass `target` and `argument` to static methods of the ad SDK
            // classes.
            4 -> {
                AppLovinFullscreenActivity.f(target as AppLovinFullscreenActivity, argument as p2_2)
            }
            5 -> {
                MaxFullscreenAdImpl.u(target as MaxFullscreenAdImpl, argument as e3)
            }
            6 -> {
                com.applovin.impl.sdk.l_2.a(
                    target as com.applovin.impl.sdk.l_2,
                    argument as AppLovinSdk.SdkInitializationListener
                )
            }
            7 -> {
                com.applovin.impl.sdk.o_2.b(target as com.applovin.impl.sdk.o_2, argument as Long)
            }
            else -> (target as CameraManagerWrapper.AvailabilityCallbackWrapper).callback
                .onCameraAvailable(argument as String)
        }
    }
}
