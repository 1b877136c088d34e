/*
 * Shuts down a camera core, hands out screen-flash completers, shows installed dynamic feature
 * modules in a toast and forwards content committed by an input method to a text field. One
 * instance can serve several of its callback interfaces, but each cast `target` to the one type
 * its role needs, and `attachCompleter` also picks its action by `kind`. For kind 0 it releases
 * the surface manager, starts releasing every registered camera under the registry lock, and only
 * once the registry's deinit future finishes does a `DeferredTask` on the core's executor stop the
 * worker threads and complete the completer.
 */
package app.callbacks

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import camera.CameraHandle
import camera.DeinitResolver
import com.zenrolio.foundation.android.BaseApplication
import com.zenrolio.foundation.android.debug.DebugMenu
import com.google.common.util.concurrent.ListenableFuture
import executors.CameraExecutors
import features.DynamicFeaturesDebug
import app.toast.ShowToastRunnable
import app.toast.ToastRunnable
import flash.ScreenFlashListener
import futures.AsyncTransform
import futures.ResolvedFuture
import inputmethod.InputContentInfoWrapper
import pipeline.FutureChain
import tasks.RegistryTask
import viewcontent.ReceivedContent
import viewcontent.ViewContentSupport
import widget.ContentEditText
import java.util.concurrent.atomic.AtomicReference

class ActionHandler(val target: Any, val kind: Int) : CallbackToFutureAdapter.Resolver<Any?>,
    AsyncTransform<Void?, Any?>, DebugMenu.PreferenceClickListener {

    override fun apply(param: Void?): ListenableFuture<Any?> {
        return (target as FutureChain).source.toFuture()
    }

    /**
     * The returned string labels the future that `CallbackToFutureAdapter` creates for this
     * resolver.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val cameraX = target as CameraCore
                cameraX.surfaceManager.release()
                val registry = cameraX.cameraRegistry
                // Under `registry.lock` the deinit future is created at most once and the camera
                // map is emptied in the same step, so a second shutdown finds no cameras and just
                // gets the stored future back.
                val releaseFuture: ListenableFuture<*> = synchronized(registry.lock) {
                    if (registry.cameras.isEmpty()) {
                        // With no cameras it reuses a deinit future from an earlier shutdown, or
                        // else an already resolved null future, so the completion step still runs.
                        registry.deinitFuture ?: ResolvedFuture.NullValue.INSTANCE
                    } else {
                        var deinitFuture = registry.deinitFuture
                        if (deinitFuture == null) {
                            deinitFuture = CallbackToFutureAdapter.getFuture(DeinitResolver(registry))
                            registry.deinitFuture = deinitFuture
                        }
                        // Cameras go into `releasingCameras` before their releases start, and each
                        // release future gets a `RegistryTask` listener that runs on the direct
                        // executor.
                        registry.releasingCameras.addAll(registry.cameras.values)
                        for (camera in registry.cameras.values as Collection<CameraHandle>) {
                            camera.release().addListener(
                                RegistryTask(1, registry, camera),
                                CameraExecutors.directExecutor()
                            )
                        }
                        registry.cameras.clear()
                        deinitFuture
                    }
                }
                // `DeferredTask` kind 0 shuts down the scheduler, executor service and scheduler
                // thread, then sets the completer to null, so the returned future completes only
                // after that cleanup.
                releaseFuture.addListener(DeferredTask(0, cameraX, completer), cameraX.executor)
                return "CameraX shutdownInternal"
            }
            else -> {
                (target as AtomicReference<Any?>).set(ScreenFlashListener(completer))
                return "OnScreenFlashUiApplied"
            }
        }
    }

    override fun onClick(
        activity: FragmentActivity,
        model: Preference
    ) {
        val moduleNames = (target as DynamicFeaturesDebug).splitInstallManager.installedModules

        if (moduleNames.isEmpty()) {
            val context = BaseApplication.getInstance()
            Handler(Looper.getMainLooper()).post(
                ToastRunnable(context, "No dynamic feature modules installed", 0)
            )
        } else {
            val installedModules = "Installed modules: " + moduleNames.joinToString()
            val context = BaseApplication.getInstance()
            Handler(Looper.getMainLooper()).post(ShowToastRunnable(context, installedModules, 0))
        }
    }

    fun commitContent(inputContentInfo: InputContentInfoWrapper, flags: Int, opts: Bundle?): Boolean {
        var opts = opts
        // On API 25 and higher with flag bit 1 set, it requests read permission first; if that
        // throws it logs and returns false, and nothing reaches the view.
        if (Build.VERSION.SDK_INT >= 25 && flags and 1 != 0) {
            try {
                inputContentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val linkUri = inputContentInfo.impl.getInputContentInfo() as Parcelable
            // The caller's bundle is copied, never written to, before the content info is added
            // under the extra key.
            if (opts == null) {
                opts = Bundle()
            } else {
                opts = Bundle(opts)
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", linkUri)
        }
        val impl = inputContentInfo.impl
        // The clip holds one item with the content URI; the link URI and extras travel on the
        // builder.
        val payload = ReceivedContent.Builder(
            ClipData(
                inputContentInfo.impl.getDescription(),
                ClipData.Item(impl.getContentUri())
            ), 2
        )
        val builderImpl = payload.builderImpl
        builderImpl.setLinkUri(impl.getLinkUri())
        builderImpl.setExtras(opts)
        // True only when `performReceiveContent` returns null.
        return ViewContentSupport.performReceiveContent(target as ContentEditText, builderImpl.build()) == null
    }
}
