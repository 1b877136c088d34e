/*
 * Turns a tap into a focus and metering request on the bound camera and records the tap as the
 * state's focus point.
 */
package app.camera.presentation

import android.graphics.PointF
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPointFactory
import kotlinx.coroutines.flow.update

class TapToFocusHandler(
    private val viewModel: CameraViewModel
) : (MeteringPointFactory, Float, Float) -> Unit {

    override fun invoke(config: MeteringPointFactory, x: Float, y: Float) {
        val cam = viewModel.currentCamera ?: return
        val point = config.createPoint(x, y)
        val action = FocusMeteringAction.Builder(point).build()
        cam.cameraControl.startFocusAndMetering(action)
        // The raw tap coordinates are stored, and only when a camera is bound.
        viewModel.uiState.update {
            it.copy(
                focusPoint = PointF(x, y),
            )
        }
    }
}
