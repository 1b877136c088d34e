/*
 * Stores each received preview info on the camera view model, replacing the last.
 */
package app.camera.presentation

import app.camera.preview.PreviewInfo

class CameraInfoSetter(
    private val viewModel: CameraViewModel
) : (PreviewInfo) -> Unit {

    override fun invoke(previewInfo: PreviewInfo) {
        viewModel.previewInfo = previewInfo
    }
}
