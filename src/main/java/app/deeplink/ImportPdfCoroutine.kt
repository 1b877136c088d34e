/*
 * Imports a pdf from a deep link: a progress dialog goes up, the pdf editor reports whether the
 * file is encrypted, and on success navigation is reset before a password dialog or a direct
 * import follows.
 */
package app.deeplink

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.dialog3.PasswordDialog
import app.dialog3.ProgressDialog
import kotlinx.coroutines.CoroutineScope

/**
 * Shows progress dialog and checks whether the pdf is encrypted,
 * then asks for a password or imports it.
 * Logs an error if it's failed.
 */
class ImportPdfCoroutine(private val controller: ImportFileDeepLinkControllerImpl, private val uri: Uri) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val fragmentManager = (controller.deeplinkNavigator.activity as FragmentActivity).supportFragmentManager
        ProgressDialog.show(fragmentManager)
        val result = controller.pdfEditor.isEncrypted(uri)
        if (result.isSuccess) {
            val isEncrypted = result.getOrThrow()
            controller.deeplinkNavigator.resetNavigation()
            if (isEncrypted) {
                // The dialog takes the controller's own activity manager, and its result bundle
                // carries the uri under its own key.
                PasswordDialog.show(
                    manager = controller.activity.supportFragmentManager,
                    requestKey = "com.zenrolio.pdfscanner.feature.deeplink.KEY_REQUEST_PASSWORD",
                    resultKey = "com.zenrolio.pdfscanner.feature.deeplink.KEY_RESULT_PASSWORD",
                    uri = uri,
                    data = bundleOf("com.zenrolio.pdfscanner.feature.deeplink.KEY_RESULT_PASSWORD_URI" to uri),
                )
            } else {
                // Unencrypted files skip the dialog and import straight away.
                controller.importWithPassword(uri, "")
            }
        }

        // A failed check logs the error and still resets navigation, without any import.
        result.onFailure { error ->
            controller.logImportError("Failed to import a document.", error)
            controller.deeplinkNavigator.resetNavigation()
        }
    }
}
