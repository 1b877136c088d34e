/*
 * Holds the list screen's state in three StateFlows (toolbar, list and drawer), which viewState
 * combines for the view. They are derived from two inputs, documentsState and searchQuery. The
 * observed documents flow fills documentsState and calls refreshUiState, which rebuilds the list,
 * prunes the selection and picks the toolbar; the search and selection handlers set toolbarState
 * and drawerState directly. User actions log analytics and leave through sendCommand (messages,
 * selection, pickers) or sendRoute (navigation, dialogs, progress), and dialog results return
 * through the on…Confirmed methods. Saving may detour through a folder picker, with the pending id
 * kept in SavedStateHandle, and imports chain a page source into document creation before opening
 * the editor.
 */
package app.list

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.utils.MimeType
import app.dialog.BaseViewModel
import app.flow.onEachError
import app.flow.onSuccess
import app.listing.DocListItem
import app.listing.ListUiState
import app.context2.ContextHolder
import app.logging.Logger
import app.model.Document
import app.pdf.PdfEditor
import app.permissions.PermissionRequester
import app.permissions.PermissionStatus
import app.platform.DispatcherProvider
import app.platform.ExternalStorageRepository
import app.platform.StringProvider
import app.remoteconfig.CropEditHost
import app.ui.search.ToolbarUiState
import app.usecase.api.ShareDocuments
import app.usecase.api.ShareFormat
import app.usecase2.AddFilesToDocument
import app.usecase2.DeletePages
import app.usecase2.ExportDocument
import app.usecase2.GetDocument
import app.usecase2.ImportUris
import app.usecase2.OpenPdf
import app.usecase2.RenameDocument
import com.zenrolio.pdfscanner.R
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.list.widget.drawer.DrawerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the documents list: the documents grouped by day, search by name, selection, the
 * item menu, the drawer, and the scan and import entries of the bottom bar.
 */
class ListViewModel(
    internal val uiStateFactories: UiStateFactories,
    internal val useCases: DocumentUseCases,
    internal val pdfEditor: PdfEditor,
    internal val cropEditHost: CropEditHost,
    internal val externalStorage: ExternalStorageRepository,
    internal val permissionRequester: PermissionRequester,
    internal val contextHolder: ContextHolder,
    internal val dispatcherProvider: DispatcherProvider,
    internal val nativeAdsController: app.advertising.NativeAdsController,
    internal val savedStateHandle: SavedStateHandle,
    override val logger: Logger,
    override val stringResolver: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {

    /** All stored documents, newest first. */
    internal val documentsState = MutableStateFlow<List<Document>>(emptyList())
    /**
     * Logo only until the first refresh lets the toolbar factory choose; the Search and Selection
     * modes are set by the handlers below.
     */
    internal val toolbarState = MutableStateFlow<ToolbarUiState>(ToolbarUiState.Logo)
    /**
     * Loading until the documents flow emits for the first time.
     */
    internal val listState = MutableStateFlow<ListUiState>(ListUiState.Loading)
    /**
     * LOCKED while a search or a selection is open; OPENING and CLOSING track the drawer's motion
     * for the back handler.
     */
    internal val drawerState = MutableStateFlow(DrawerUiState.UNLOCKED)

    /** The search text; null while no search is open. */
    internal val searchQuery = MutableStateFlow<String?>(null)

    /** The ids currently selected in the list. */
    private var selectedIds: List<Long> = emptyList()

    /** The document waiting to be saved while the user picks a folder. */
    private var pendingExportId: Long? by savedStateHandle.saved(KEY_PENDING_EXPORT)

    /**
     * Re-emits whenever any of the three flows changes. A StateFlow skips values equal to its
     * current one, so assigning an unchanged state draws nothing new.
     */
    val viewState: Flow<ListScreenState> =
        combine(toolbarState, listState, drawerState) { toolbar, list, drawer ->
            ListScreenState(toolbar, list, drawer)
        }

    /**
     * Both subscriptions live in viewModelScope and stop when the view model is cleared.
     */
    init {
        useCases.observeDocumentsUseCase.execute(Unit)
            .onEach { documents ->
                documentsState.value = documents
                // Refreshing on each emission keeps the search results and the selection in step
                // with inserts and deletions. If the loader throws, catch logs the error and
                // observation ends there.
                refreshUiState()
            }
            .catch { logError(message = "Failed to load documents.", throwable = it) }
            .launchIn(viewModelScope)

        // The empty list's native ad: the view shows it once the controller has displayed one.
        settings.nativead.PlacementFilterFlow(nativeAdsController.events, listOf(app.advertising.NativePlacement.EMPTY_LIST))
            .onEach { event ->
                if (event is app.advertising.NativeAdsController.Event.Shown) {
                    // Only Shown events for the empty-list placement become a command; other
                    // events are dropped.
                    sendCommand(ShowEmptyNativeAd(event.info as com.zenrolio.foundation.advertising.provider.content.NativeAdInfo))
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Rebuilds the toolbar and the list from the documents, keeping an open search or selection.
     */
    internal fun refreshUiState() {
        val documents = documentsState.value
        val query = searchQuery.value
        // Captured before listState is replaced, so that only a change into Empty asks for an ad,
        // not every refresh while the list stays empty.
        val wasEmpty = listState.value == ListUiState.Empty
        if (query != null) {
            // An open search keeps showing filtered results, even for an empty query, instead of
            // the full grouped list.
            publishSearchResults(query)
        } else {
            listState.value = if (documents.isEmpty()) ListUiState.Empty
            else ListUiState.Content(uiStateFactories.listUiStateFactory.groupByDate(documents))
        }
        // A list that has just become empty asks for its native ad (none while premium).
        if (!wasEmpty && listState.value == ListUiState.Empty) {
            // ListUiState.Search.Empty is a different value from ListUiState.Empty, so an empty
            // search result never reaches this call.
            nativeAdsController.showAd(app.advertising.NativePlacement.EMPTY_LIST)
        }
        val toolbar = toolbarState.value
        if (toolbar is ToolbarUiState.Selection) {
            // The selection is pruned to ids still present. For example, selected [3, 7] with
            // document 7 deleted becomes [3]. If nothing survives, control falls through to the
            // factory toolbar below.
            val ids = documents.map { it.id }
            selectedIds = selectedIds.filter { it in ids }
            if (selectedIds.isNotEmpty()) {
                // The second argument is true when every listed item is selected, for example 1
                // selected of 1 listed.
                toolbarState.value = ToolbarUiState.Selection(selectedIds, selectedIds.size == visibleItemCount())
                return
            }
        }
        // A search toolbar stays as it is; any other mode is replaced by the factory's choice for
        // the current documents.
        if (toolbar !is ToolbarUiState.Search) {
            toolbarState.value = uiStateFactories.toolbarUiStateFactory.stateFor(documents)
        }
    }

    /**
     * Counts the items of whichever grouped list is showing; loading and the empty states count as
     * 0.
     */
    private fun visibleItemCount(): Int = when (val state = listState.value) {
        is ListUiState.Content -> state.items.size
        is ListUiState.Search.Results -> state.items.size
        else -> 0
    }

    /**
     * Documents whose name contains the query, ignoring case; an empty query shows all documents.
     */
    private fun publishSearchResults(query: String) {
        // The query is trimmed before matching, so "  inv " matches "Invoice". A query of only
        // spaces trims to empty and matches every document.
        val found = documentsState.value.filter { it.name.contains(query.trim(), ignoreCase = true) }
        listState.value = if (found.isEmpty()) ListUiState.Search.Empty
        else ListUiState.Search.Results(uiStateFactories.listUiStateFactory.groupByDate(found))
    }

    // --- Back and view ---

    fun onBackPressed() {
        // The first matching case wins: a drawer in motion is closed first, then a selection, then
        // a search; otherwise the screen is left.
        when {
            // CLOSING becomes UNLOCKED once onDrawerOpen(false) reports that the drawer has shut.
            drawerState.value == DrawerUiState.OPENING -> drawerState.value = DrawerUiState.CLOSING
            toolbarState.value is ToolbarUiState.Selection -> sendCommand(StopSelection)
            toolbarState.value is ToolbarUiState.Search -> onToolbarBackPressed()
            else -> sendRoute(ScreenEffect.Back)
        }
    }

    fun onViewDetached() {
        // A re-created drawer starts closed.
        if (drawerState.value == DrawerUiState.OPENING) {
            // Only a drawer still OPENING is reset; a LOCKED drawer during a search or selection
            // keeps its lock.
            drawerState.value = DrawerUiState.UNLOCKED
        }
    }

    // --- Drawer ---

    fun onHamburgerClicked() {
        analytics.trackEvent("MainScreenHamburgerClick")
        // OPENING is the value that onBackPressed and onViewDetached check for.
        drawerState.value = DrawerUiState.OPENING
    }

    /**
     * Opening always wins. Closing unlocks only from OPENING or CLOSING, so a drawer LOCKED by a
     * search or selection stays locked.
     */
    fun onDrawerOpen(isOpen: Boolean) {
        if (isOpen) {
            analytics.trackEvent("DrawerOpen")
            drawerState.value = DrawerUiState.OPENING
        } else if (drawerState.value == DrawerUiState.OPENING || drawerState.value == DrawerUiState.CLOSING) {
            drawerState.value = DrawerUiState.UNLOCKED
        }
    }

    fun onSettingsClicked() {
        analytics.trackEvent("DrawerSettingsClick")
        analytics.trackEvent("SettingsScreenOpen")
        // None of the drawer entries change the drawer state; each one logs its events and sends a
        // route.
        sendRoute(ScreenEffect.SettingsEffect)
    }

    fun onFeedbackClicked() {
        analytics.trackEvent("DrawerSendFeedbackClick")
        sendRoute(ScreenEffect.FeedbackEffect)
    }

    fun onPrivacyClicked() {
        analytics.trackEvent("DrawerPrivacyOptionsClick")
        sendRoute(ScreenEffect.PrivacyEffect)
    }

    // --- Toolbar ---

    fun onSearchClicked() {
        analytics.trackEvent("MainScreenSearchClick")
        // Search always opens with an empty query and keeps the drawer closed.
        searchQuery.value = ""
        toolbarState.value = ToolbarUiState.Search(query = "")
        drawerState.value = DrawerUiState.LOCKED
        publishSearchResults("")
    }

    fun onSearchQueryChanged(query: CharSequence) {
        // Text changes that arrive when no search is open are ignored, so late typing events
        // cannot bring back results after the search has closed.
        if (searchQuery.value == null) return
        searchQuery.value = query.toString()
        publishSearchResults(query.toString())
    }

    fun onClearSearchClicked() {
        analytics.trackEvent("MainScreenSearchClear")
        // Clearing goes through onSearchQueryChanged, so it does nothing with no search open; with
        // one open, the empty query lists every document.
        onSearchQueryChanged("")
    }

    fun onToolbarBackPressed() {
        analytics.trackEvent("MainScreenSearchBack")
        // The query is cleared and the toolbar set to Logo before refreshUiState, so the refresh
        // rebuilds the full list and, with no Search toolbar left, lets the factory pick the
        // toolbar.
        searchQuery.value = null
        drawerState.value = DrawerUiState.UNLOCKED
        toolbarState.value = ToolbarUiState.Logo
        refreshUiState()
    }

    fun onSelectAllClicked() {
        analytics.trackEvent("MainScreenTopBarSelectAllClick")
        // selectedIds is not changed here; the view receives the command and applies it, and this
        // model takes the selection it reports through onSelectionChanged.
        sendCommand(SelectAllItems(true))
    }

    fun onDeselectAllClicked() {
        analytics.trackEvent("MainScreenTopBarDeselectAllClick")
        sendCommand(SelectAllItems(false))
    }

    fun onShareClicked() {
        analytics.trackEvent("MainScreenAppBarShareClick")
        val state = toolbarState.value
        // Share and delete act only in selection mode; a click in any other mode does nothing.
        if (state is ToolbarUiState.Selection) {
            sendRoute(ScreenEffect.ShareDocumentsEffect(state.selection.toList()))
        }
    }

    fun onDeleteSelectedClicked() {
        analytics.trackEvent("MainScreenAppBarDeleteClick")
        val state = toolbarState.value
        if (state is ToolbarUiState.Selection) {
            val ids = state.selection.toList()
            // The plural string is chosen by the count, and the same count is formatted into it;
            // the ids travel with the route.
            val message = contextHolder.context.resources.getQuantityString(2131820544, ids.size, ids.size)
            sendRoute(ScreenEffect.ShowMessageEffect(message, ids))
        }
    }

    // --- List ---

    fun onSelectionChanged(selection: Iterable<Long>, searching: Boolean) {
        // The list reported by the view replaces the previous selection entirely, which has no
        // effect on duplicates or order handling here.
        selectedIds = selection.toList()
        if (selectedIds.isEmpty()) {
            // An empty selection restores the toolbar the list had before.
            // Selection made during a search returns to the search, whatever the list showed.
            toolbarState.value = searchQuery.value?.let { ToolbarUiState.Search(it) }
                ?: uiStateFactories.toolbarUiStateFactory.stateFor(documentsState.value)
            // An open search keeps the drawer locked even after the selection empties.
            drawerState.value = if (searchQuery.value != null) DrawerUiState.LOCKED else DrawerUiState.UNLOCKED
        } else {
            // Any non-empty selection shows the selection toolbar and locks the drawer, whether or
            // not a search is open.
            toolbarState.value = ToolbarUiState.Selection(selectedIds, selectedIds.size == visibleItemCount())
            drawerState.value = DrawerUiState.LOCKED
        }
    }

    fun onItemClicked(item: DocListItem.DocItem) {
        analytics.trackEvent("PreviewModeOpen")
        // The preview always starts at its first page.
        cropEditHost.setPageIndex(0)
        sendRoute(ScreenEffect.DocumentIdEffect(documentId = item.id))
    }

    fun onItemPopupClicked() {
        analytics.trackEvent("HistoryItemMenuClick")
    }

    fun onPopupSelectClicked(item: DocListItem.DocItem) {
        analytics.trackEvent("HistoryItemMenuSelectClick")
        // The selection begins in the view; the toolbar changes only when the view reports it
        // through onSelectionChanged.
        sendCommand(SelectItem(item.id))
    }

    fun onPopupRenameClicked(item: DocListItem.DocItem) {
        analytics.trackEvent("HistoryItemMenuRenameClick")
        sendRoute(ScreenEffect.RenameDocumentEffect(documentId = item.id, name = item.name))
    }

    fun onPopupSaveToDiskClicked(item: DocListItem.DocItem) {
        analytics.trackEvent("HistoryItemMenuSaveClick")
        saveDocument(item.id)
    }

    fun onPopupEditClicked(item: DocListItem.DocItem) {
        analytics.trackEvent("HistoryItemMenuEditClick")
        analytics.trackEvent("EditScreenOpen")
        cropEditHost.setPageIndex(0)
        // The host's page index and edit mode are set before the route is sent, in that order.
        cropEditHost.setEditMode(EditMode.EditDocument(item.id))
        sendRoute(ScreenEffect.EditEffect)
    }

    fun onPopupDuplicateClicked(item: DocListItem.DocItem) {
        analytics.trackEvent("HistoryItemMenuDuplicateClick")
        // Progress is shown on start and hidden in onCompletion, which runs on success, error or
        // cancellation; a failure is logged with a user-facing message id.
        useCases.duplicateDocumentUseCase.execute(GetDocument.Params(item.id))
            .onStart { sendRoute(ScreenEffect.MessageEffect(stringResolver.getString(R.string.dialog_loading_title))) }
            .onCompletion { sendRoute(ScreenEffect.HideProgressEffect) }
            .onSuccess { sendCommand(util.message.MessageWrapper(stringResolver.getString(2131951851))) }
            .catch { logError(2131951852, "Failed to duplicate a document.", it) }
            .launchIn(viewModelScope)
    }

    fun onPopupShareClicked(item: DocListItem.DocItem) {
        analytics.trackEvent("HistoryItemMenuShareClick")
        sendRoute(ScreenEffect.ShareDocumentsEffect(listOf(item.id)))
    }

    fun onPopupDeleteClicked(item: DocListItem.DocItem) {
        analytics.trackEvent("HistoryItemMenuDeleteClick")
        // The single-item delete uses the same plural string as a multi-selection, with a count of
        // 1.
        val message = contextHolder.context.resources.getQuantityString(2131820544, 1, 1)
        sendRoute(ScreenEffect.ShowMessageEffect(message, listOf(item.id)))
    }

    // --- Dialog results ---

    fun onDeleteConfirmed(ids: List<Long>) {
        // On success the selection is ended and a message is shown; a failure is only logged.
        useCases.deleteDocumentsUseCase.execute(DeletePages.Params(ids))
            .onSuccess {
                sendCommand(StopSelection)
                sendCommand(util.message.MessageWrapper(stringResolver.getString(2131951842)))
            }
            .catch { logError(message = "Failed to delete documents.", throwable = it) }
            .launchIn(viewModelScope)
    }

    fun onRenameConfirmed(name: String, id: Long) {
        analytics.trackEvent("RenameDialogConfirm")
        // Nothing is shown on success; only failures are logged.
        useCases.renameDocumentUseCase.execute(RenameDocument.Params(id, name))
            .catch { logError(message = "Failed to rename a document.", throwable = it) }
            .launchIn(viewModelScope)
    }

    fun onShareConfirmed(shareKey: String, documentIds: List<Long>) {
        // Only the two keys defined below start a share; any other key returns before anything
        // runs.
        val format = when (shareKey) {
            KEY_SHARE_PDF_ID -> ShareFormat.PDF
            KEY_SHARE_JPEG_ID -> ShareFormat.IMAGES
            else -> return
        }
        useCases.shareDocumentsUseCase.execute(ShareDocuments.ShareRequestData(documentIds, format))
            .catch { logError(message = "Failed to share documents.", throwable = it) }
            .launchIn(viewModelScope)
    }

    // --- Save to a folder ---

    internal fun saveDocument(documentId: Long) {
        // Each export result sets or clears pendingExportId, so after an outcome the pending id
        // refers only to a save that is waiting for a folder.
        useCases.exportDocumentUseCase.execute(ExportDocument.Params(documentId))
            .onEach { result ->
                when (result) {
                    is ExportDocument.ExportResult.Success -> {
                        pendingExportId = null
                        sendCommand(util.message.MessageWrapper(
                            stringResolver.getString(R.string.document_successfully_exported, result.externalFolder)
                        ))
                    }
                    // No folder with a write grant: the user picks one, then the save runs again.
                    ExportDocument.ExportResult.PermissionDenied -> {
                        // Kept in SavedStateHandle, so the id survives the process being recreated
                        // while the picker is open.
                        pendingExportId = documentId
                        sendCommand(OpenDocumentPicker)
                    }
                    is ExportDocument.ExportResult.Error -> {
                        pendingExportId = null
                        logError(message = "Failed to export a document.", throwable = result.throwable)
                    }
                }
            }
            .catch { logError(message = "Failed to export a document.", throwable = it) }
            .launchIn(viewModelScope)
    }

    fun onDocumentTreeSelected(uri: Uri?) {
        // Without a pending export the picker result is ignored; a null uri means no folder was
        // chosen and drops the pending save.
        val documentId = pendingExportId ?: return
        if (uri == null) {
            pendingExportId = null
            return
        }
        // The grant is kept across restarts, so later saves go to the same folder.
        externalStorage.persistUri(uri)
        // The save runs again with the new grant; if it is refused again, the picker opens again.
        saveDocument(documentId)
    }

    // --- Scan and import ---

    fun onScanClicked() {
        analytics.trackEvent("MainScreenScanClick")
        // requestPermission suspends, so the request runs in a coroutine tied to viewModelScope.
        viewModelScope.launch {
            // The rationale check happens before the request, so the event reflects the state the
            // user saw beforehand.
            if (permissionRequester.shouldShowRationale()) analytics.trackEvent("CameraPermissionShow")
            when (permissionRequester.requestPermission()) {
                PermissionStatus.GRANTED -> takeCameraImage()
                PermissionStatus.RATIONALE -> {
                    analytics.trackEvent("CameraPermissionAlertShow")
                    sendRoute(ScreenEffect.PermissionRationaleEffect(R.string.camera_permission_explanation))
                }
                PermissionStatus.DENIED -> analytics.trackEvent("CameraPermissionDenied")
            }
        }
    }

    internal fun takeCameraImage() {
        // Navigation happens only if the device reports a camera.
        if (permissionRequester.context.packageManager.hasSystemFeature("android.hardware.camera")) {
            analytics.trackEvent("CameraScreenOpen")
            cropEditHost.setCropMode(CropMode.NewDocument)
            // The crop stores the scan in the draft (Document.empty.id), which the editor opens after Apply.
            cropEditHost.setPageIndex(0)
            cropEditHost.setEditMode(EditMode.NewDocument(Document.empty.id))
            // Any open selection is ended before leaving for the camera.
            sendCommand(StopSelection)
            sendRoute(ScreenEffect.CameraEffect)
        } else {
            // Without the camera feature nothing is navigated; only an error with a message id is
            // logged.
            logError(2131951864, "No camera on this device.", null)
        }
    }

    fun onImportFileClicked() {
        analytics.trackEvent("MainScreenImportFileClick")
        sendCommand(ImportFileEffect(MimeType.PDF))
    }

    fun onImportImageClicked() {
        analytics.trackEvent("MainScreenUploadImageClick")
        sendCommand(ImportFileEffect(MimeType.IMAGE_ALL))
    }

    fun onFileSelected(uri: Uri?) {
        // A null uri means the picker was closed without a choice.
        if (uri == null) return
        viewModelScope.launch {
            // Progress is shown before the encryption check and hidden in both outcomes before the
            // next step.
            sendRoute(ScreenEffect.MessageEffect(stringResolver.getString(R.string.dialog_loading_title)))
            pdfEditor.isEncrypted(uri).onSuccess { isEncrypted ->
                sendRoute(ScreenEffect.HideProgressEffect)
                // Encrypted documents ask for the password first; others open with an empty one.
                if (isEncrypted) {
                    sendRoute(ScreenEffect.OpenDocumentEffect(uri))
                } else {
                    // An unencrypted file goes straight to conversion with an empty password,
                    // skipping the password dialog.
                    onOpenConfirmed("", uri)
                }
            }.onFailure { throwable ->
                sendRoute(ScreenEffect.HideProgressEffect)
                logError(2131951860, "Failed to import a document.", throwable)
            }
        }
    }

    fun onOpenConfirmed(password: String, uri: Uri) {
        // The analytics "type" parameter separates file imports here from image imports in
        // onImageSelected.
        analytics.trackEvent("ImportProcessDialogShow") { addParam(createStringParam("type", "file")) }
        importFiles(useCases.convertPdfToImagesUseCase.execute(OpenPdf.Params(uri, password)), uri)
    }

    fun onImageSelected(uris: List<Uri>) {
        // An empty pick is ignored without logging an event.
        if (uris.isEmpty()) return
        analytics.trackEvent("ImportProcessDialogShow") { addParam(createStringParam("type", "image")) }
        // Images have no source uri, so null is passed where a PDF import passes its file's uri.
        importFiles(useCases.importImagesUseCase.execute(ImportUris.Params(uris)), null)
    }

    /**
     * Turns the imported page images into a new document and opens it in the editor.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private fun importFiles(files: Flow<List<java.io.File>>, uri: Uri?) {
        // ImportEffect is shown on start, and each list of page files becomes a document one after
        // another through flatMapConcat. Every created id opens the editor, and HideImportEffect
        // follows on any completion. Errors are logged by onEachError, and the empty catch then
        // stops them from reaching viewModelScope.
        files
            .onStart { sendRoute(ScreenEffect.ImportEffect) }
            .flatMapConcat { useCases.createDocumentFromImagesUseCase.execute(AddFilesToDocument.Params(it, uri)) }
            .onEach { documentId ->
                cropEditHost.setPageIndex(0)
                // If several file lists are emitted, each creates its own document and sends its
                // own EditEffect route.
                cropEditHost.setEditMode(EditMode.NewDocument(documentId))
                sendRoute(ScreenEffect.EditEffect)
            }
            .onCompletion { sendRoute(ScreenEffect.HideImportEffect) }
            .onEachError { logError(2131951860, "Failed to import.", it) }
            .catch { }
            .launchIn(viewModelScope)
    }

    companion object {
        /**
         * The saved-state key under which pendingExportId lives.
         */
        private const val KEY_PENDING_EXPORT = "KEY_PENDING_EXPORT"
        /**
         * These keys are matched in onShareConfirmed to choose PDF or image sharing.
         */
        const val KEY_SHARE_PDF_ID = "com.zenrolio.pdfscanner.commons.ui.KEY_SHARE_PDF_ID"
        const val KEY_SHARE_JPEG_ID = "com.zenrolio.pdfscanner.commons.ui.KEY_SHARE_JPEG_ID"
    }
}

/**
 * Everything the list screen draws: the toolbar mode, the list content and the drawer lock.
 */
data class ListScreenState(
    val toolbarState: ToolbarUiState,
    val listState: ListUiState,
    val drawerState: DrawerUiState,
)

/**
 * A value kept in the saved state under [key]; null when absent.
 */
private fun <T> SavedStateHandle.saved(key: String) = object : kotlin.properties.ReadWriteProperty<Any?, T?> {
    /**
     * get returns null when the key is absent, which the nullable property type expects.
     */
    override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>): T? = get<T>(key)

    /**
     * Writing null stores a null entry, which reads back the same as an absent key.
     */
    override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: T?) {
        set(key, value)
    }
}
