/*
 * Turns a tap on the camera preview into a focus request. When the finger lifts, it calls the
 * focus callback with the preview's metering point factory and the lift-off x and y in view
 * pixels.
 */
package app.camera.widget

import android.view.MotionEvent
import android.view.View

import androidx.camera.core.MeteringPointFactory
import androidx.camera.view.PreviewView

class TapToFocusListener(
    private val onFocus: (MeteringPointFactory, Float, Float) -> Unit,
    private val view: PreviewView
) : View.OnTouchListener {

    // Consumes the whole gesture and reports the point where the finger was lifted
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val action = motionEvent.action
        if (action != MotionEvent.ACTION_DOWN) {
            // Move, cancel and any other action return false.
            if (action != MotionEvent.ACTION_UP) {
                return false
            }
            // The factory comes from the PreviewView given at construction, not from the view
            // argument of onTouch.
            val meteringPointFactory = this.view.meteringPointFactory
            onFocus(meteringPointFactory, motionEvent.x, motionEvent.y)
        }
        return true
    }
}
