/*
 * When a capture is in progress, clears the isTakingPicture flag and sends the camera-unavailable
 * message.
 */
package app.camera.presentation

import com.zenrolio.pdfscanner.R
import util.message.MessageWrapper

class CameraErrorRunnable(private val viewModel: CameraViewModel) : Runnable {
    override fun run() {
        // With no capture in progress this does nothing, so a second run after the reset sends no
        // second message.
        if (viewModel.currentState.isTakingPicture) {
            viewModel.updateState {
                copy(isTakingPicture = false)
            }
            viewModel.sendCommand(
                MessageWrapper(
                    viewModel.stringProvider.getString(
                        R.string.camera_unavailable_error_message
                    )
                )
            )
        }
    }
}
