package app.callbacks

import abtest.AbTestDebug
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.zenrolio.foundation.android.debug.DebugMenu
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import dialogs.AbTestItemClickListener
import opengl.GlUtil
import processing.GlSurfaceProcessor
import java.util.concurrent.atomic.AtomicReference

/**
 * `source` and `holder` change meaning with the interface in use. Each method casts them to what
 * its role needs.
 */
class SurfaceRecreationTask(
    val source: Any?, val holder: Any?
) : CallbackToFutureAdapter.Resolver<Any?>, DebugMenu.PreferenceClickListener,
    PreviewSurfaceRequest.TransformationInfoListener, SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Swaps argument order so `source` is the request and `holder` the processor, as
     * onTransformationInfoUpdate expects.
     */
    constructor(holder: GlSurfaceProcessor, source: PreviewSurfaceRequest) : this(source, holder)

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val frameRateRange = PreviewSurfaceRequest.FRAME_RATE_RANGE
        val request = source as PreviewSurfaceRequest
        val completerRef = holder as AtomicReference<CallbackToFutureAdapter.Completer<*>>
        // Whoever holds the reference can later resolve the recreation future.
        completerRef.set(completer)
        // The hash code only tells requests apart in the debug label.
        val debugString = "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
        return debugString
    }

    override fun onTransformationInfoUpdate(info: TransformationDetails) {
        val uris = holder as GlSurfaceProcessor
        var target = GlUtil.InputFormat.DEFAULT
        val request = source as PreviewSurfaceRequest
        val surfaceProcessorNode = request.camera.isYuvCapable()
        val isSurfaceProcessingEnabled = info.requiresYuv
        // YUV input is used only when the camera can supply it and the info requires it; otherwise
        // the default format stays.
        if (surfaceProcessorNode && isSurfaceProcessingEnabled) {
            target = GlUtil.InputFormat.YUV
        }
        val channelFlow = uris.renderer
        // This must run on the GL thread with an initialized renderer, because it may rebuild the
        // shader program.
        GlUtil.checkGlThread(channelFlow.glThread, true)
        GlUtil.checkInitialized(channelFlow.initialized)
        // The program is rebuilt only when the format changes, so repeated identical updates do no
        // GL work.
        if (channelFlow.inputFormat !== target) {
            channelFlow.inputFormat = target
            val token = channelFlow.currentProgram
            channelFlow.updateProgram(token)
        }
    }

    override fun onClick(fragment: FragmentActivity, preference: Preference) {
        val inflater = fragment.layoutInflater
        // The null parent is deliberate, because the inflated list becomes the dialog content
        // through setView.
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.abtest_dialog, null)
        val listView = view as ListView
        val dcs = source as AbTestDebug
        val adapter = ArrayAdapter(
            fragment, R.layout.abtest_dialog_item, AbTestDebug.options
        )
        listView.setAdapter(adapter)
        // In this role `holder` is a String handed to the item click listener.
        listView.onItemClickListener = AbTestItemClickListener(dcs, holder as String, listView, fragment)

        val builder = AlertDialog.Builder(fragment)
        builder.setTitle("Select AB test value")
        builder.setView(listView)
        builder.show()
    }

    override fun execute(): Any? {
        val uploader = source as Uploader
        val events = holder as Iterable<PersistedEvent>
        // Runs inside the synchronization guard's critical section.
        return Uploader.e(uploader, events)
    }
}
