package app.edit.pages

import android.content.Context
import android.util.Log
import android.view.Gravity
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import list.animation.SlideItemAnimator
import camera.CameraSource
import camera.CaptureControl
import camera.compat.RepeatingRequestController
import cameraids.CameraIds
import com.applovin.impl.q7_2
import com.applovin.impl.v2_2
import com.applovin.sdk.AppLovinPostbackListener
import com.zenrolio.pdfscanner.feature.edit.widget.pager.EditPager
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState
import control.CameraControlState
import futures.FutureUtils
import mappers.PageMapper

/**
 * Runs one of several unrelated actions chosen by kind; first and second are cast to the types
 * that kind expects, so a mismatched pair throws ClassCastException.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any,
    val second: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val editPager = first as EditPager
                val pager = editPager.binding.pager
                // The animator is installed only when the pager's first child is a RecyclerView;
                // with no child or another type this step is skipped.
                val childView = pager.children.firstOrNull()
                val recyclerView = childView as? RecyclerView
                recyclerView?.itemAnimator = SlideItemAnimator(Gravity.END)
                val resultState = second as PagerUiState.Result
                editPager.binding.pager.e(resultState.selectedIndex, false)
            }

            1 -> {
                val context = first as Context
                val url = second as String
                q7_2.c(context, url)
            }

            2 -> {
                val listener = first as AppLovinPostbackListener
                val errorMessage = second as String
                v2_2.k(listener, errorMessage)
            }

            3 -> {
                val callback = second as CaptureControl.CaptureCallback
                val repeatingController = first as RepeatingRequestController
                // Unregisters the capture callback from the controller's result listeners.
                repeatingController.resultCallback.listeners.remove(callback)
            }

            // Refreshes the camera id list; on success or failure the source is told before the
            // completer.
            4 -> {
                val source = first as CameraSource
                val completer = second as CallbackToFutureAdapter.Completer<List<CameraIds>>
                try {
                    val rawIds = source.cameraManager.getCameraIdList()
                    val refreshedList = ArrayList<CameraIds>(rawIds.size)
                    for (rawId in rawIds) {
                        refreshedList.add(CameraIds.create(rawId, null, null))
                    }
                    val listStr = refreshedList.joinToString()
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: $listStr")
                    source.onCamerasUpdated(refreshedList, null)
                    completer.set(refreshedList)
                } catch (exc: CameraAccessExceptionCompat) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", exc)
                    val cameraUnavailableException = PageMapper.toCameraUnavailable(exc)
                    source.onCamerasUpdated(null, cameraUnavailableException)
                    completer.setException(cameraUnavailableException)
                }
            }

            else -> {
                // Any kind other than 0 to 4 lands here.
                val completer = second as CallbackToFutureAdapter.Completer<Void>
                val camera2CameraControl = first as CameraControlState
                camera2CameraControl.pendingUpdate = true
                val cancelledException = CameraControl.OperationCanceledException(
                    "Camera2CameraControl was updated with new options."
                )
                // A still pending update is cancelled before the new completer takes its place.
                camera2CameraControl.completer?.let {
                    it.setException(cancelledException)
                    camera2CameraControl.completer = null
                }
                camera2CameraControl.completer = completer
                // When inactive, pendingUpdate stays true and the completer stays stored.
                if (camera2CameraControl.isActive) {
                    val repeatingController = camera2CameraControl.controller
                    val repeatingFuture = CallbackToFutureAdapter.getFuture<Void> { sessionCompleter ->
                        repeatingController.updateSessionAsync(sessionCompleter)
                    }
                    // completePendingUpdate runs on the control's executor once the session update
                    // finishes, whether it succeeds or fails.
                    FutureUtils.wrap(repeatingFuture).addListener({
                        camera2CameraControl.completePendingUpdate()
                    }, camera2CameraControl.executor)
                    camera2CameraControl.pendingUpdate = false
                }
            }
        }
    }
}
