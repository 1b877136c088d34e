package app.deeplink

import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.core.utils.MimeType
import app.dialog3.MessageDialog
import app.dialog3.ProgressDialog
import app.files.UriInfoResolver
import app.flow.onEachError
import app.logging.Logger
import app.navigation.DeepLinkNavigatorImpl
import app.pdf.PdfEditor
import app.platform.Clock
import app.platform.StringResolver
import app.remoteconfig.CropEditHost
import app.usecase2.AddFilesToDocument
import app.usecase2.CloseDocument
import app.usecase2.ImportUris
import app.usecase2.OpenPdf
import color.PasswordResultHandler
import com.zenrolio.pdfscanner.core.analytics.Analytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * Single images are imported directly, and PDFs go through ImportPdfCoroutine. Password results
 * come back through the listener registered in init.
 */
class ImportFileDeepLinkControllerImpl(
    val activity: FragmentActivity,
    val useCases: ImportUseCases,
    private val deeplinkNavigator: DeepLinkNavigator,
    val uriInfoResolver: UriInfoResolver,
    private val pdfEditor: PdfEditor,
    private val timestampProvider: Clock,
    private val logger: Logger,
    private val stringProvider: StringResolver,
    private val analytics: Analytics,
    private val navigationStateHolder: CropEditHost,
) : ImportFileDeepLinkController {

    init {
        // The password result must be sent under this exact key. Binding to the activity removes
        // the listener when the activity is destroyed.
        activity.supportFragmentManager.setFragmentResultListener("com.zenrolio.pdfscanner.feature.deeplink.KEY_REQUEST_PASSWORD", activity, PasswordResultHandler(this))
    }

    fun handleUri(uri: Uri) {
        val mimeTypeString = uriInfoResolver.getMimeType(uri)
        val mimeType = mimeTypeString?.let { MimeType(it) }
        // A null MIME type is also absent from supportedTypes, so unresolvable URIs are ignored
        // silently.
        if (mimeType !in supportedTypes) {
            return
        }
        if (mimeTypeString == MimeType.PDF) {
            val importPdfCoroutine = ImportPdfCoroutine(this, uri)
            F0.e_2.b(activity).launch(block=importPdfCoroutine)
            return
        }
        val importUrisFlow = useCases.importImagesUseCase.invoke(ImportUris.ImportUrisParams(listOf(uri)))
        val coroutine = ImportImageFragmentCoroutine(this)
        val transformed = jc.i_2.i(jc.t_2(coroutine, importUrisFlow), ImportImagesCoroutine(this, uri))
        onEachError(transformed, ImportFailureHandler(this)).launchIn(F0.e_2.b(activity))
    }

    /**
     * Runs OpenPdf with the password, then passes the resulting images to AddFilesToDocument and
     * the outcome to CreatePdfTransform.
     */
    fun onDocumentPasswordConfirmed(uri: Uri, password: String) {
        val openPdfFlow = useCases.convertPdfToImagesUseCase.invoke(OpenPdf.OpenPdfParams(uri, password))
        val progressFlow = jc.t_2({
            // Requires a DeepLinkNavigatorImpl whose activity is a FragmentActivity, otherwise the
            // casts throw.
            val navigator = deeplinkNavigator as DeepLinkNavigatorImpl
            val supportFragmentManager = (navigator.activity as FragmentActivity).supportFragmentManager
            ProgressDialog.show(supportFragmentManager)
        }, openPdfFlow)
        val transformed = jc.i_2.i(progressFlow) { images ->
            jc.i_2.i(
                useCases.createDocumentFromImagesUseCase.invoke(
                    AddFilesToDocument.AddFilesToDocumentParams(images, uri, -timestampProvider.currentTimeMillis())
                ),
                CreatePdfTransform(this),
            )
        }
        // Any failure while opening or adding files is logged, sent to analytics and shown as a
        // toast.
        val handled = onEachError(transformed) { cause ->
            logImportError(this@ImportFileDeepLinkControllerImpl, "Failed to import images.", cause)
        }

        val finalFlow = jc.s_2(handled) { deeplinkNavigator.hideProgress() }
        finalFlow.launchIn(F0.e_2.b(activity))
    }

    companion object {

        /**
         * Shared by single and batch imports. PDF is accepted only on its own, which the batch
         * path enforces.
         */
        val supportedTypes = listOf(MimeType(MimeType.BMP), MimeType(MimeType.JPEG), MimeType(MimeType.PNG), MimeType(MimeType.TIFF), MimeType(MimeType.PDF))

        /**
         * Each outcome shows its own dialog and logs its own analytics event.
         */
        fun createPdfInBackground(controller: ImportFileDeepLinkControllerImpl, documentId: Long): jc.u_2 {
            val closeDocumentFlow = controller.useCases.convertImagesToPdfUseCase.invoke(CloseDocument.CloseDocumentParams(documentId))
            val successFlow = jc.s_2(closeDocumentFlow) {
                controller.deeplinkNavigator.hideProgress()
                val title = controller.stringProvider.getString(2131951909)
                val message = controller.stringProvider.getText(2131951910)
                val supportFragmentManager = controller.activity.supportFragmentManager
                MessageDialog.show(supportFragmentManager, title, message)
                controller.analytics.logEvent("ActionExtensionImportCompletedDialogShow")
            }
            return onEachError(successFlow) {
                val title = controller.stringProvider.getString(2131951911)
                val message = controller.stringProvider.getText(2131951860)
                val supportFragmentManager = controller.activity.supportFragmentManager
                MessageDialog.show(supportFragmentManager, title, message)
                controller.analytics.logEvent("ActionExtensionImportFailedDialogShow")
            }
        }

        fun logImportError(controller: ImportFileDeepLinkControllerImpl, message: String, throwable: Throwable?) {
            controller.logger.error("ImportImageDeepLink", message, throwable)
            // Analytics always receives a throwable, even when none was given, while the logger
            // still gets the original null.
            val removedThrowable = throwable ?: Exception()
            controller.analytics.logError(message, removedThrowable)
            val errorMessage = controller.stringProvider.getString(2131951866)
            Toast.makeText(controller.activity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
