/*
 * A single invoke branches on game_id, and the two constructor fields change type depending on the
 * branch. The caller must pass objects that match the branch, otherwise the casts throw
 * ClassCastException. Branch 0 installs tap-to-focus on a PreviewView and hands a PreviewSurface
 * to a callback, either at once or after layout. The other branch reads a file name from an
 * EditText and either shows a message or starts FileNameTask.
 */
package app.camera.widget

import android.util.Size
import android.view.View
import android.widget.EditText

import androidx.camera.core.MeteringPointFactory
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope

import dialog.FileNameDialog
import dialog.FileNameTask
import kotlinx.coroutines.launch
import preview.PreviewSurface

/* Shared body of two one-argument lambdas, picked by game_id:
   0 binds a preview view, any other value handles the file name confirmation. */
class CameraViewBinder(
    @JvmField val game_id: Int,
    @JvmField val onInputError: Any?,
    @JvmField val onToast: Any?
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val onInputError = this.onInputError
        val onToast = this.onToast
        when (game_id) {
            0 -> {
                val view = o as PreviewView
                val onFocus = onInputError as (MeteringPointFactory, Float, Float) -> Unit
                view.setOnTouchListener(TapToFocusListener(onFocus, view))
                val onSurfaceReady = onToast as (PreviewSurface) -> Unit
                // The surface size is only known once the view has been laid out
                if (view.isLaidOut && !view.isLayoutRequested) {
                    val surfaceProvider = view.surfaceProvider
                    // checkNotNull throws IllegalStateException if the view has no viewport yet.
                    val viewPort = checkNotNull(view.viewPort)
                    // The size is the view's laid-out width and height in pixels, for example 1080
                    // by 1920.
                    val size = Size(view.width, view.height)
                    onSurfaceReady(PreviewSurface(surfaceProvider, viewPort, size))
                } else {
                    view.addOnLayoutChangeListener(PreviewLayoutListener(onSurfaceReady, view))
                }
                return Unit
            }
            else -> {
                o as View
                val fileName = (onToast as EditText).text.toString()
                val dialog = onInputError as FileNameDialog
                // Only a truly empty string is rejected, so a name made only of spaces still
                // starts the task.
                if (fileName.length == 0) {
                    dialog.showMessage(2131951858)
                } else {
                    // The task runs in the dialog's lifecycleScope, so it is cancelled if the
                    // dialog's lifecycle is destroyed first.
                    dialog.lifecycleScope.launch(block = FileNameTask(dialog, fileName, null))
                }
                return Unit
            }
        }
    }
}
