/*
 * Drives a document edit screen. It loads the document into a pager state, sends analytics events,
 * and turns user actions into use-case flows launched in viewModelScope, whose results reach the
 * screen as routes or commands. The actions include back, save, delete, crop, filters, and adding
 * or importing pages. The loaded pages and the current and saved documents live in mutable fields
 * that click handlers read. Comparing the saved and current documents decides whether back can
 * leave directly, and several steps are delegated to helper classes built with this view model.
 */
package app.edit

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.advertising.AppOpenAdController
import app.advertising.InterstitialAdsController
import app.dialog.BaseViewModel
import app.files.UriInfoResolver
import app.flow.onEachError
import app.logging.Logger
import app.model.Document
import app.model.Page
import java.io.File
import app.permissions.PermissionRequester
import app.edit.pages.PageItem
import app.pdf.PdfEditor
import app.platform.DispatcherProvider
import app.platform.StringProvider
import app.remoteconfig.CropEditHost
import app.usecase2.ClearDocument
import app.usecase2.CloseDocument
import app.usecase2.DeletePages
import app.usecase2.GetPage
import app.usecase2.ImportDocument
import app.usecase2.ImportUris
import app.usecase2.OpenPdf
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import app.verifier.CameraPresenceVerifier
import app.verifier.DocumentEqualityVerifier
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.usecase2.ReloadDocument
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.flow.onSuccess
import lifecycle.state.savedStateDelegate
import ui.pager.mapping.PagerUiStateFactory

@Suppress("LongParameterList")
class EditViewModel(
    @JvmField val useCases: UseCases,
    @JvmField val appOpenAdController: AppOpenAdController,
    @JvmField val interstitialAdsController: InterstitialAdsController,
    @JvmField val pagerUiStateFactory: PagerUiStateFactory,
    private val documentEqualityVerifier: DocumentEqualityVerifier,
    @JvmField val cameraPresenceVerifier: CameraPresenceVerifier,
    @JvmField val permissionRequester: PermissionRequester,
    @JvmField val uriInfoResolver: UriInfoResolver,
    @JvmField val pdfEditor: PdfEditor,
    @JvmField val navigationStateHolder: CropEditHost,
    savedStateHandle: SavedStateHandle,
    @JvmField val dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    @JvmField val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {

    /**
     * BaseViewModel resolves strings through the same stringProvider injected here.
     */
    override val stringResolver: StringProvider
        get() = stringProvider

    /**
     * Starts as Loading, and onCropClicked and onFiltersClicked ignore clicks while it still holds
     * Loading.
     */
    @JvmField val pagerState: MutableStateFlow<PagerUiState> =
        MutableStateFlow(PagerUiState.Loading)
    val pagerStateFlow = pagerState.asStateFlow()

    @JvmField val titleState = MutableStateFlow("")
    val titleFlow: StateFlow<String> = titleState.asStateFlow()

    /**
     * Backed by the SavedStateHandle under KEY_PAGES_COUNT, with 1 as the default when nothing is
     * stored yet.
     */
    private val pagesCountSetting =
        savedStateDelegate(savedStateHandle, KEY_PAGES_COUNT, 1)
    var pagesCount by pagesCountSetting

    /**
     * Starts empty. onCropClicked and onFiltersClicked index it with the holder's page index, and
     * its size decides whether deleting a page removes the whole document.
     */
    @JvmField var pages = emptyList<Page>()

    /**
     * currentDocument is the edited state and savedDocument the backup copy. hasUnsavedChanges
     * compares the two.
     */
    @JvmField var currentDocument = Document.empty
    @JvmField var savedDocument = Document.empty
    /**
     * Read once at construction, so the mode and documentId stay fixed for the view model's
     * lifetime.
     */
    @JvmField val editMode: EditMode = navigationStateHolder.editMode
    @JvmField val documentId = editMode.documentId
    /**
     * Id of Document.empty. onBackPressed deletes pages stored under this id before leaving.
     */
    @JvmField val defaultDocumentId = Document.empty.id
    @JvmField var lastSaveTime = 0L
    @JvmField var isSaving = false

    /**
     * Equality is decided by DocumentEqualityVerifier rather than ==, so the verifier defines what
     * counts as a change.
     */
    fun hasUnsavedChanges(): Boolean =
        !documentEqualityVerifier.areEqual(savedDocument, currentDocument)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun onBackPressed() {
        analytics.trackEvent("EditScreenCancelClick")
        // A new document always stays with a message. An edited one stays with a different message
        // only when it has unsaved changes, and only otherwise does the screen clean up and leave.
        if (editMode is EditMode.NewDocument) {
            sendRoute(EditAction.ShowMessage(stringProvider.getString(2131951847)))
            return
        }
        if (hasUnsavedChanges()) {
            sendRoute(EditAction.ShowMessage(stringProvider.getString(2131951846)))
            return
        }
        // cleanUp starts for each emission of deletePages. onCompletion sends Back whether the
        // chain finished normally or after an error, so a failed clean-up is logged but does not
        // keep the user on the screen.
        useCases.deletePages(DeletePages.Params(listOf(defaultDocumentId)))
            .flatMapLatest { useCases.cleanUp(Unit) }
            .onEachError { error -> logError(message = "Clean up failed.", throwable = error) }
            .onCompletion { sendRoute(EditAction.Back) }
            .launchIn(viewModelScope)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun onDocumentPasswordConfirmed(uri: Uri, password: String?) {
        analytics.trackEvent("ImportProcessDialogShow") { addParam(createStringParam("type", "pdf")) }
        // A null password is passed as an empty string. onStart sends Import before the PDF is
        // opened, and onCompletion sends HideImport after success or failure, so the progress
        // route is always closed.
        useCases.openPdf(OpenPdf.Params(uri, password.orEmpty()))
            .onStart { sendRoute(EditAction.Import) }
            .flatMapLatest { importedPages: List<File> ->
                useCases.importDocument(ImportDocument.Params(documentId, importedPages))
            }
            .onEach {
                // Sends one completion event per emission of importDocument, built by
                // ImportedFileSizeReporter from the source uri.
                analytics.trackEvent("ImportCompleted", ImportedFileSizeReporter(this, uri))
            }
            .onEachError { error ->
                analytics.trackEvent("ImpossibleToUploadToastShow")
                logError(2131951860, "Failed to import images.", error)
            }
            .onCompletion { sendRoute(EditAction.HideImport) }
            .launchIn(viewModelScope)
    }

    /**
     * The load pipeline of the screen: the backup copy (savedDocument), then the edited document
     * (currentDocument, its title and pages), then the pager state. A document being edited is
     * first reloaded (its backup copy made).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun loadDocument() {
        // Only EditDocument reloads first. Any other mode starts the chain with a single Unit, so
        // the later steps still run once.
        val reloadDocument = when (editMode) {
            is EditMode.EditDocument -> useCases.reloadDocument(
                ReloadDocument.Params(documentId)
            )

            else -> flowOf(Unit)
        }

        // Each stage maps to a Flow<Document> with flatMapLatest, so a newer upstream emission
        // cancels the work still running for an older one. The title step runs as a side effect
        // and passes the document on unchanged.
        val documentFlow = reloadDocument
            .flatMapLatest(suspendFunction<Unit, kotlinx.coroutines.flow.Flow<Document>>(LoadDocumentJob(this, null)))
            .flatMapLatest(suspendFunction<Document, kotlinx.coroutines.flow.Flow<Document>>(LoadPagesJob(this, null)))
            .onEach(suspendFunction<Document, Unit>(LoadDocumentTitleStep(this, null)))

        // Pages whose id equals Page.empty's id are dropped here, so the page-count step and the
        // pager see only the remaining pages.
        val pageCountFlow = FilteredPagesFlow(documentFlow)
            .onEach(suspendFunction<List<Page>, Unit>(LoadPageCountStep(this, null)))

        // flowOn moves everything upstream, including document loading and the count step, onto
        // Dispatchers.Default. The pager-state step and the error logging below run in
        // viewModelScope's context.
        PagerStateFlow(pageCountFlow, this)
            .flowOn(Dispatchers.Default)
            .onEach(suspendFunction<PagerUiState, Unit>(LoadPagerStateStep(this, null)))
            .onEachError(errorAction(LoadDocumentFailureLogger(this, null)))
            .launchIn(viewModelScope)
    }

    /**
     * Each handler object is built per call with this view model and invoked at once.
     */
    fun onSaveClicked() = ClickHandler(0, this).invoke()

    fun onDeleteClicked() = DeleteClick(this).invoke()

    fun onPageSelected(index: Int) = PageIndexChanged(this).invoke(index)

    fun onZoomChanged(zoom: Float) = ZoomChanged(this).invoke(zoom)

    /**
     * Opens the crop screen for the page on screen.
     */
    fun onCropClicked() {
        // Before the pager leaves Loading, pages may still be the initial empty list, so the index
        // lookup below could be out of range.
        if (pagerState.value is PagerUiState.Loading) return
        analytics.trackEvent("EditScreenCropClick")
        val page = pages[navigationStateHolder.getPageIndex()]
        // The crop mode is set on the shared holder before the Crop route is sent.
        navigationStateHolder.setCropMode(CropMode.EditPage(documentId, page.id))
        sendRoute(EditAction.Crop)
    }

    /**
     * Opens the filters screen for the page on screen.
     */
    fun onFiltersClicked() {
        // Same Loading guard as onCropClicked, for the same out-of-range index risk.
        if (pagerState.value is PagerUiState.Loading) return
        analytics.trackEvent("EditScreenFiltersClick")
        val page = pages[navigationStateHolder.getPageIndex()]
        sendRoute(EditAction.OpenPage(page.id))
    }

    /**
     * Offers the add-page options (photo when the device has a camera, image, file).
     */
    fun onAddPageClicked() = app.camera.presentation.CameraToolbarActions(1, this).invoke()

    /**
     * Passed straight through as a command rather than a route.
     */
    fun openFilePicker(request: FilePickerRequest) = sendCommand(request)

    /**
     * Deletes the page; the document's only page takes the whole document with it, and the screen
     * then closes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun onDeletePageConfirmed(pageId: Long) {
        if (pages.size == 1) {
            // Deletes by documentId, not pageId. flatMapConcat runs the continuation for each
            // emission in order without cancelling earlier ones.
            useCases.deletePages(DeletePages.Params(listOf(documentId)))
                .flatMapConcat(suspendFunction<Unit, kotlinx.coroutines.flow.Flow<Unit>>(DeleteFlowContinuation(this, null)))
                .onEachError(errorAction(DeleteFlowErrorHandler(this, null)))
                .onCompletion(completionAction(DeleteFlowCompletionHandler(this, null)))
                .launchIn(viewModelScope)
            return
        }
        // Only the given page is deleted here. Its parameters are built with GetPage.Params.
        useCases.deletePage(GetPage.Params(pageId))
            .onSuccess(collectorAction(OnDeletePageConfirmedContinuation(this, null)))
            .onEachError(errorAction(OnDeletePageErrorHandler(this, null)))
            .launchIn(viewModelScope)
    }

    /**
     * Adds the picked images: one image goes through the crop screen first, several are added at
     * once.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun onImportImagesConfirmed(uris: List<Uri>) {
        // The onStart action runs before importImages begins. The produced files become a flow of
        // EditAction, and the final handler runs after success or failure.
        useCases.importImages(ImportUris.Params(uris))
            .onStart(collectorAction(OnImportImagesConfirmedContinuation(this, null)))
            .flatMapLatest(suspendFunction<List<File>, kotlinx.coroutines.flow.Flow<EditAction>>(ImportImagesPagesContinuation(this, null)))
            .onEach(suspendFunction<EditAction, Unit>(OnImportImagesCompletedContinuation(this, null)))
            .onEachError(errorAction(OnImportImagesFailedHandler(this, null)))
            .onCompletion(completionAction(OnImportImagesFinallyHandler(this, null)))
            .launchIn(viewModelScope)
    }

    /** A PDF picked to add its pages: encrypted files ask for the password first. */
    fun onDocumentPicked(uri: Uri) {
        // Runs in viewModelScope, so the pending import check is cancelled together with the view
        // model.
        viewModelScope.launch { ImportDocumentCoroutine(this@EditViewModel, uri).invoke() }
    }

    /**
     * Several picked documents take the image import path, not the PDF one.
     */
    fun onDocumentsPicked(uris: List<Uri>) = onImportImagesConfirmed(uris)

    /**
     * Same path as onDocumentPasswordConfirmed, so a null password becomes an empty string.
     */
    fun importDocument(uri: Uri, password: String?) = onDocumentPasswordConfirmed(uri, password)

    companion object {
        private const val KEY_PAGES_COUNT = "com.zenrolio.pdfscanner.feature.edit.KEY_PAGES_COUNT"
    }
}
