/*
 * A single function object that runs one of three unrelated actions, chosen by the integer kind,
 * with owner and payload cast to the types that kind needs. Kind 0 does the same end-of-animation
 * work as the callbacks inside SlideItemAnimator's runPendingAnimations. Kind 1 sets the list's
 * bottom padding from a camera controls view. Any other kind fills an analytics parameter set with
 * a file type and size. A mismatch between kind and the runtime types of value, owner or payload
 * fails with a ClassCastException at the first cast.
 */
package list.animation

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsParams
import ui.UriReader
import app.list.FileInfoHolder
import ui.ListFragment
import app.camera2.CameraControlsView
import kotlin.math.roundToInt

internal class AnimationCallback(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val reset = value as Boolean
                val holder = payload as RecyclerView.ViewHolder
                val self = owner as SlideItemAnimator
                // When the value is true, the view's alpha and translations are restored before
                // the holder is reported finished.
                if (reset) {
                    val view = holder.itemView
                    SlideItemAnimator.resetView(view)
                }
                self.dispatchAnimationFinished(holder)
                self.removeAnimations.remove(holder)
                // The animator-wide finish is dispatched only once no queued or running animation
                // remains, including the base class's own.
                if (!self.isRunning()) {
                    self.dispatchAnimationsFinished()
                }
            }
            1 -> {
                val cameraControlsHeight = value as Float
                val list = (owner as ListFragment).binding.listContainer.listView
                val controlsHeight = payload as CameraControlsView
                // The bottom padding is the controls view's height minus the rounded value; for
                // example, a height of 300 and a value of 120.4 give 300 - 120 = 180.
                val paddingBottom = controlsHeight.height - cameraControlsHeight.roundToInt()
                list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, paddingBottom)
            }
            else -> {
                val selectedFile = value as AnalyticsParams
                selectedFile.addParam(selectedFile.createStringParam("type", "file"))
                val fileInfoHolder = owner as FileInfoHolder
                val selectedFileUri = payload as Uri
                val bytes = UriReader.read(fileInfoHolder.mimeTypeResolver.context, selectedFileUri).size()
                // Integer division truncates twice; for example, a size of 1,500,000 gives 1464
                // and then 1, recorded as "1 Mb", and any size under 1,048,576 is recorded as "0
                // Mb".
                val megabytes = bytes / 1024 / 1024
                selectedFile.addParam(selectedFile.createStringParam("size", StringBuilder().append(megabytes).append(" Mb").toString()))
            }
        }
    }
}
