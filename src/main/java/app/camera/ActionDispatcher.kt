/*
 * Routes several unrelated callbacks through one class whose single target is cast differently in
 * each method. It is a float zoom range when frame info is mapped to a zoom snapshot, and an ID
 * string when a debug menu entry is clicked. It is a request config when a capture-result wait
 * starts, and a toolbar when a menu item is chosen. So the target an instance is built with must
 * match the method it serves, or the cast throws ClassCastException.
 */
package app.camera

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Range
import android.view.MenuItem
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.r_2
import androidx.preference.Preference
import app.callbacks.CameraFrameInfo
import app.edit.pages.TaskRunnable
import app.telemetry.ToastRunnable
import callback.ResultCallback
import camera.checks.CaptureResultCheck
import camera.compat.RequestCompat
import camera.futures.AsyncFunction
import camera.futures.TimeoutResolver
import camera.zoom.ZoomSnapshot
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.pdfscanner.R
import com.zenrolio.pdfscanner.feature.preview.widget.toolbar.Toolbar
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit
import menu.ToolbarMenu

class ActionDispatcher(val target: Any?) : ResultCallback, DebugMenu.ItemClickListener, AsyncFunction,
    ToolbarMenu.OnItemClickListener {

    /**
     * Re-expresses a frame's zoom ratio against the target range; with range 1..4 and ratio 2,
     * normalizeZoom gives (0.5 - 1) / (0.25 - 1) ≈ 0.667.
     */
    override fun onResult(value: Any?): Any? {
        val cameraFrameInfo = value as CameraFrameInfo
        return with((target as Range<Float>)) {
            ZoomSnapshot(
                cameraFrameInfo.getZoomRatio(),
                upper,
                lower,
                ZoomController.normalizeZoom(cameraFrameInfo.getZoomRatio(), lower, upper)
            )
        }
    }

    override fun onItemClick(activity: r_2, preference: Preference) {
        val application = ApplicationDelegateBase.getInstance()
        // The toast is posted to the main looper so it shows on the UI thread whichever thread
        // handles the click.
        Handler(Looper.getMainLooper()).post(ToastRunnable(application, "Copied to clipboard!", 0))
        val installationId = target as String
        Log.i("FirebaseUsageLogger", "Installation ID: $installationId")
        val systemService = activity.getSystemService("clipboard")
        (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Installation ID", installationId))
    }

    /**
     * Registers the request as a result listener on the control, then runs a TaskRunnable on the
     * control's executor once the request's future completes. The future is wrapped with a timeout
     * converted from nanoseconds to milliseconds.
     */
    override fun apply(input: Any?): ListenableFuture<*> {
        val resultCheck = CaptureResultCheck(0)
        val config = target as RequestCompat.Config
        val executor = config.executor
        val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(RequestCompat.Config.CHECK_TIMEOUT_NANOS)
        val request = RequestCompat.Request(resultCheck)
        val control = config.control
        control.addResultListener(request)
        val listener = TaskRunnable(3, control, request)
        val future = request.future
        future.addListener(listener, control.executor)
        return CallbackToFutureAdapter.getFuture(TimeoutResolver(future, executor, timeoutMillis))
    }

    override fun onMenuItemClick(item: MenuItem) {
        val toolbar = target as Toolbar
        // Item IDs other than these four are ignored.
        when (item.itemId) {
            R.id.menu_rename -> {
                toolbar.onRenameClickListener()
            }
            R.id.menu_save_to_disk -> {
                toolbar.onSaveToDiskClickListener()
            }
            R.id.menu_duplicate -> {
                toolbar.onDuplicateClickListener()
            }
            R.id.menu_delete -> {
                toolbar.onDeleteClickListener()
            }
        }
    }
}
