package app.edit

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ads.AppOpenAdController
import app.ads.InterstitialAdsController
import app.dialog.BaseViewModel
import app.files.UriInfoResolver
import app.flow.onEachError
import app.logging.Logger
import app.model.Document
import app.model.Page
import app.permissions.PermissionRequester
import app.pdf.PdfEditor
import app.platform.DispatcherProvider
import app.platform.StringProvider
import app.remoteconfig.CropEditHost
import app.usecase2.DeletePages
import app.usecase2.ImportDocument
import app.usecase2.OpenPdf
import app.verifier.CameraPresenceVerifier
import app.verifier.DocumentEqualityVerifier
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import lifecycle.state.savedStateDelegate
import ui.pager.mapping.PagerUiStateFactory

/**
 * Holds the edit screen's pager, title and document state, and runs the back-press and PDF import
 * flows.
 */
@Suppress("LongParameterList")
class EditViewModel(
    val useCases: UseCases,
    val appOpenAdController: AppOpenAdController,
    val interstitialAdsController: InterstitialAdsController,
    val pagerUiStateFactory: PagerUiStateFactory,
    private val documentEqualityVerifier: DocumentEqualityVerifier,
    private val cameraPresenceVerifier: CameraPresenceVerifier,
    private val permissionRequester: PermissionRequester,
    private val uriInfoResolver: UriInfoResolver,
    private val pdfEditor: PdfEditor,
    val navigationStateHolder: CropEditHost,
    savedStateHandle: SavedStateHandle,
    val dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {

    override val stringResolver: StringProvider
        get() = stringProvider

    /**
     * Stays Loading until the first pager state is pushed.
     */
    private val pagerState: MutableStateFlow<PagerUiState> =
        MutableStateFlow(PagerUiState.Loading)
    val pagerStateFlow = pagerState.asStateFlow()

    private val titleState = MutableStateFlow("")
    val titleFlow: StateFlow<String> = titleState.asStateFlow()

    /**
     * Persisted in SavedStateHandle so the value survives process recreation; defaults to 1 when
     * nothing was saved.
     */
    private val pagesCountSetting =
        savedStateHandle.savedStateDelegate(KEY_PAGES_COUNT, 1)
    private var pagesCount by pagesCountSetting

    var pages = emptyList<Page>()

    var currentDocument = Document.empty
    var savedDocument = Document.empty
    val editMode = navigationStateHolder.editMode
    private val documentId = editMode.documentId
    private val defaultDocumentId = Document.empty.id
    private var lastSaveTime = 0L
    private var isSaving = false

    /**
     * Compares the last saved document with the one being edited; equal documents mean nothing to
     * save.
     */
    fun hasUnsavedChanges(): Boolean =
        !documentEqualityVerifier.areEqual(savedDocument, currentDocument)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun onBackPressed() {
        analytics.logEvent("EditScreenCancelClick")
        // A new document always gets the discard prompt, whether or not anything changed.
        if (editMode is EditMode.NewDocument) {
            sendCommand(EditCommand.ShowDiscardDialog(stringProvider.getString(2131951847)))
            return
        }
        // An existing document only prompts when its edits differ from the saved copy.
        if (hasUnsavedChanges()) {
            sendCommand(EditCommand.ShowDiscardDialog(stringProvider.getString(2131951846)))
            return
        }
        // onCompletion runs on success, failure or cancellation, so Close is sent even when
        // clean-up fails; errors are only logged.
        useCases.deletePages(DeletePages.Params(listOf(defaultDocumentId)))
            .flatMapLatest { useCases.cleanUp() }
            .onEachError { error -> logError("Clean up failed.", error) }
            .onCompletion { sendCommand(EditCommand.Close) }
            .launchIn(viewModelScope)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun onDocumentPasswordConfirmed(uri: Uri, password: String?) {
        analytics.logEvent("ImportProcessDialogShow") { putFileType("pdf") }
        // flatMapLatest cancels an import still running if openPdf emits again.
        useCases.openPdf(OpenPdf.Params(uri, password))
            .onStart { sendCommand(EditCommand.ShowProgress) }
            .flatMapLatest { importedPages: List<Page> ->
                useCases.importDocument(ImportDocument.Params(documentId, importedPages))
            }
            .onEach {
                // The MIME type is resolved from the uri here, while the dialog event above always
                // records "pdf".
                analytics.logEvent("ImportCompleted") {
                    putFileType(uriInfoResolver.getMimeType(uri))
                }
            }
            .onEachError { error ->
                analytics.logEvent("ImpossibleToUploadToastShow")
                // The progress indicator is still hidden afterwards by onCompletion.
                showError(2131951860, "Failed to import images.", error)
            }
            .onCompletion { sendCommand(EditCommand.HideProgress) }
            .launchIn(viewModelScope)
    }

    companion object {
        /**
         * A fully qualified key keeps this entry from clashing with other keys in the same saved
         * state.
         */
        private const val KEY_PAGES_COUNT = "com.zenrolio.pdfscanner.feature.edit.KEY_PAGES_COUNT"
    }
}
