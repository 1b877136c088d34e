/*
 * Handles a toolbar tap chosen by kind: kind 0 closes the camera, and any other kind opens the
 * edit screen's add-page options. The receiver must be the view model that kind casts it to.
 */
package app.camera.presentation

import android.content.pm.PackageManager
import app.edit.EditAction
import app.edit.EditViewModel
import app.verifier.ContextHolder
import com.zenrolio.pdfscanner.R
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState

class CameraToolbarActions(
    private val kind: Int,
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = receiver as CameraViewModel
                // The click is tracked even when the close is then blocked because a picture is
                // being taken.
                vm.analytics.trackEvent("CameraScreenCloseClick")
                if (!vm.currentState.isTakingPicture) {
                    vm.navigate(CloseRoute)
                }
            }
            else -> {
                val vm = receiver as EditViewModel
                // Taps while the pager is loading return before tracking or showing anything.
                if (vm.pagerStateFlow.value is PagerUiState.Loading)
                    return
                vm.analytics.trackEvent("EditScreenAddClick")
                val list = buildList {
                    // The photo option depends on the device reporting a camera feature, read
                    // through the verifier's context.
                    val hasCamera =
                        (vm.cameraPresenceVerifier as ContextHolder).context
                            .packageManager
                            .hasSystemFeature(PackageManager.FEATURE_CAMERA)
                    // Order is photo, image, file; on a device without a camera only the image and
                    // file items remain, so the sheet offers two choices.
                    if (hasCamera) {
                        add(
                            SingleChoiceBottomSheet.Item(
                                "com.zenrolio.pdfscanner.feature.edit.KEY_ADD_PAGE_PHOTO",
                                R.drawable.ic_library_add_photo,
                                R.string.add_page_photo,
                                Analytics.EventFactory.createEmptyEvent("AddPageDialogPhotoClick"),
                            )
                        )
                    }
                    add(
                        SingleChoiceBottomSheet.Item(
                            "com.zenrolio.pdfscanner.feature.edit.KEY_ADD_PAGE_IMAGE",
                            R.drawable.ic_library_add_image,
                            R.string.add_page_image,
                            Analytics.EventFactory.createEmptyEvent("AddPageDialogImageClick"),
                        )
                    )
                    // The file option, like the image one, is added on every device.
                    add(
                        SingleChoiceBottomSheet.Item(
                            "com.zenrolio.pdfscanner.feature.edit.KEY_ADD_PAGE_FILE",
                            R.drawable.ic_library_add_file,
                            R.string.add_page_file,
                            Analytics.EventFactory.createEmptyEvent("AddPageDialogPDFClick"),
                        )
                    )
                }
                // The options are sent as a route action rather than shown here.
                vm.sendRoute(EditAction.ShowOptions(list))
            }
        }
    }
}
