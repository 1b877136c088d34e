/*
 * Imports files handed over by URI into a new document and reports the outcome. Images go straight
 * through the URI import use case. A PDF is opened with an optional password, its pages become
 * images, those images form a new document, and that document is closed back into a PDF in the
 * background. The flows launch in the activity's lifecycleScope, so they are cancelled along with
 * the activity. Failures are logged, sent to analytics and shown as a toast.
 */
package app.deeplink

import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.core.utils.MimeType
import app.dialog3.MessageDialog
import app.dialog3.ProgressDialog
import app.files.UriInfoResolver
import app.flow.onEachError
import app.logging.Logger
import app.pdf.PdfEditor
import app.platform.Clock
import app.platform.StringProvider
import app.remoteconfig.CropEditHost
import app.usecase2.AddFilesToDocument
import app.usecase2.CloseDocument
import app.usecase2.ImportUris
import app.usecase2.OpenPdf
import color.PasswordResultHandler
import com.zenrolio.pdfscanner.core.analytics.Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class ImportFileDeepLinkControllerImpl(
    val activity: FragmentActivity,
    val useCases: ImportUseCases,
    val deeplinkNavigator: DeepLinkNavigator,
    val uriInfoResolver: UriInfoResolver,
    val pdfEditor: PdfEditor,
    val timestampProvider: Clock,
    private val logger: Logger,
    private val stringProvider: StringProvider,
    private val analytics: Analytics,
    val navigationStateHolder: CropEditHost,
) : ImportFileDeepLinkController {

    /**
     * Because the activity is the lifecycle owner, results for this key arrive only while it is at
     * least started, and the listener is removed when the activity is destroyed.
     */
    init {
        activity.supportFragmentManager.setFragmentResultListener("com.zenrolio.pdfscanner.feature.deeplink.KEY_REQUEST_PASSWORD", activity, PasswordResultHandler(this))
    }

    /**
     * Resolves the MIME type once and picks a path: a PDF is launched as its own coroutine, and
     * each other supported type goes through the image import flow.
     */
    override fun handleUri(uri: Uri) {
        val mimeTypeString = uriInfoResolver.getMimeType(uri)
        val mimeType = mimeTypeString?.let { MimeType(it) }
        // A null type is never in the list, so an unresolvable URI returns here, as does any type
        // that is not listed, such as GIF.
        if (mimeType !in supportedTypes) {
            return
        }
        if (mimeType == MimeType.PDF) {
            val importPdfCoroutine = ImportPdfCoroutine(this, uri)
            activity.lifecycleScope.launch { importPdfCoroutine(this) }
            return
        }
        val importUrisFlow = useCases.importImagesUseCase.invoke(ImportUris.Params(listOf(uri)))
        val coroutine = ImportImageFragmentCoroutine(this)
        // onStart runs the fragment coroutine before the import emits. flatMapLatest cancels an
        // unfinished image step if the import emits a newer file set.
        importUrisFlow.onStart { coroutine(this) }
            .flatMapLatest { files -> ImportImagesCoroutine(this, uri).invoke(files) }
            .onEachError { cause ->
                // As on the PDF path, a failure is reported and the progress dialog closed.
                logImportError("Failed to import images.", cause)
                deeplinkNavigator.resetNavigation()
            }
            .launchIn(activity.lifecycleScope)
    }

    /** Imports the PDF with the password the user entered (or none for an unencrypted file). */
    fun importWithPassword(uri: Uri, password: String) = onDocumentPasswordConfirmed(uri, password)

    fun createPdfInBackground(documentId: Long): Flow<Unit> = createPdfInBackground(this, documentId)

    fun logImportError(message: String, throwable: Throwable?) = logImportError(this, message, throwable)

    /**
     * Builds one chain that opens the PDF into images, adds them to a new document, then closes
     * that document into a PDF. Errors from any stage are logged, and progress is hidden when the
     * chain ends.
     */
    fun onDocumentPasswordConfirmed(uri: Uri, password: String) {
        val openPdfFlow = useCases.convertPdfToImagesUseCase.invoke(OpenPdf.Params(uri, password))
        val progressFlow = openPdfFlow.onStart {
            // The cast throws if the navigator's activity is not a FragmentActivity.
            val supportFragmentManager = (deeplinkNavigator.activity as FragmentActivity).supportFragmentManager
            ProgressDialog.show(supportFragmentManager)
        }
        // The document receives the negated current time; for example, 5000 ms becomes -5000.
        val transformed = progressFlow.flatMapLatest { images ->
            useCases.createDocumentFromImagesUseCase.invoke(
                AddFilesToDocument.Params(images, uri, -timestampProvider.currentTimeMillis())
            ).flatMapLatest { documentId -> CreatePdfInBackgroundCoroutine(this).invoke(documentId) }
        }
        val handled = transformed.onEachError { cause ->
            logImportError(this@ImportFileDeepLinkControllerImpl, "Failed to import images.", cause)
        }

        // onCompletion runs on success, failure and cancellation, so progress is hidden in each
        // case.
        val finalFlow = handled.onCompletion { deeplinkNavigator.hideProgress() }
        finalFlow.launchIn(activity.lifecycleScope)
    }

    companion object {

        /**
         * Also used by ImportIntentAction's multi-share check. PDF is listed so it passes the
         * filter, and handleUri then sends it down its own branch.
         */
        val supportedTypes = listOf(MimeType.BMP, MimeType.JPEG, MimeType.PNG, MimeType.TIFF, MimeType.PDF)

        fun createPdfInBackground(controller: ImportFileDeepLinkControllerImpl, documentId: Long): Flow<Unit> {
            val closeDocumentFlow = controller.useCases.convertImagesToPdfUseCase.invoke(CloseDocument.Params(documentId))
            // hideProgress runs however the close ends. The success dialog and its event follow
            // only when cause is null, which means the flow completed normally.
            val successFlow = closeDocumentFlow.onCompletion { cause ->
                controller.deeplinkNavigator.hideProgress()
                if (cause == null) {
                    val title = controller.stringProvider.getString(2131951909)
                    val message = controller.stringProvider.getString(2131951910)
                    val supportFragmentManager = controller.activity.supportFragmentManager
                    MessageDialog.show(supportFragmentManager, title, message)
                    controller.analytics.trackEvent("ActionExtensionImportCompletedDialogShow")
                }
            }
            // A failure while closing the document gets its own failure dialog and analytics
            // event.
            return successFlow.onEachError {
                val title = controller.stringProvider.getString(2131951911)
                val message = controller.stringProvider.getString(2131951860)
                val supportFragmentManager = controller.activity.supportFragmentManager
                MessageDialog.show(supportFragmentManager, title, message)
                controller.analytics.trackEvent("ActionExtensionImportFailedDialogShow")
            }
        }

        fun logImportError(controller: ImportFileDeepLinkControllerImpl, message: String, throwable: Throwable?) {
            controller.logger.error("ImportImageDeepLink", message, throwable)
            // The analytics call receives a plain Exception when no throwable was passed in.
            val removedThrowable = throwable ?: Exception()
            controller.analytics.logError(message, removedThrowable)
            val errorMessage = controller.stringProvider.getString(2131951866)
            Toast.makeText(controller.activity, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
