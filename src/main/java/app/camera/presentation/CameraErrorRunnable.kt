package app.camera.presentation

import app.ui.command.RawMessage

class CameraErrorRunnable(private val viewModel: CameraViewModel) : Runnable {
    override fun run() {
        // Acts only while a capture is in progress; otherwise the error is ignored and no message
        // shown.
        if (viewModel.currentState.isTakingPicture) {
            viewModel.updateState {
                copy(isTakingPicture = false)
            }
            viewModel.sendCommand(
                RawMessage(
                    viewModel.stringProvider(
                        R.string.camera_unavailable_error_message
                    )
                )
            )
        }
    }
}
