/*
 * Handles the add-page choice returned to the edit screen: it reads the chosen option from the
 * result bundle, calls skipNextShow on the app-open ad controller, then opens the file picker for
 * PDFs or images, or starts a photo capture. For a photo it checks the camera permission itself
 * and either launches the capture at once or hands over to TakePhotoCoroutine, which asks for the
 * permission.
 */
package app.edit

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.core.utils.MimeType
import kotlinx.coroutines.launch

class AddPageResultListener(
    private val fragment: EditFragment,
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val viewModel = fragment.viewModel
        val addPage = bundle.getString("com.zenrolio.pdfscanner.feature.edit.KEY_RESULT_ADD_PAGE")
        // This runs before the option is checked, so it also runs when the bundle holds no option
        // or an unknown one, in which case nothing else happens.
        viewModel.appOpenAdController.skipNextShow()
        when (addPage) {
            "com.zenrolio.pdfscanner.feature.edit.KEY_ADD_PAGE_FILE" -> {
                viewModel.openFilePicker(MimeTypeSource(MimeType.PDF))
            }

            "com.zenrolio.pdfscanner.feature.edit.KEY_ADD_PAGE_IMAGE" -> {
                viewModel.openFilePicker(MimeTypeSource(MimeType.IMAGE_ALL))
            }

            "com.zenrolio.pdfscanner.feature.edit.KEY_ADD_PAGE_PHOTO" -> {
                val isCameraGranted = ContextCompat.checkSelfPermission(
                    viewModel.permissionRequester.context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
                if (isCameraGranted) {
                    viewModel.viewModelScope.launch(block = scopeAction(TakeCameraImage(viewModel, null)))
                } else {
                    viewModel.viewModelScope.launch {
                        TakePhotoCoroutine(viewModel).invoke()
                    }
                }
            }
        }
    }
}
