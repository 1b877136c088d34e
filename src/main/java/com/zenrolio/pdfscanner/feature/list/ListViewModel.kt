/*
 * Drives a document list screen by mirroring a stream of documents into a list state, filtering it
 * by search text, running export and password-protected import flows, and choosing between a
 * native ad and a placeholder. Documents go from useCases.observeDocuments into the documents
 * field, then through updateDocumentsState into listUiState. The ad logic reads listUiState to
 * pick either an event or a placement. Search text becomes a SearchQuery at once, but search
 * results are published at most once per 300 ms sample. Drawer state lives in the
 * SavedStateHandle, and canShowNativeAd is derived from it together with the search query.
 */
package com.zenrolio.pdfscanner.feature.list

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.core.ads.NativeAdController
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.list.widget.drawer.DrawerUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class ListViewModel(
    private val lifecycle: Lifecycle,
    private val uiStates: UiStates,
    private val useCases: UseCases,
    private val appOpenAdController: AppOpenAdController,
    private val externalStorageUriManager: ExternalStorageUriManager,
    private val cameraPresenceVerifier: CameraPresenceVerifier,
    private val permissionRequester: PermissionRequester,
    private val uriFileInfoResolver: UriFileInfoResolver,
    private val pdfEditor: PdfEditor,
    private val navigationStateHolder: NavigationStateHolder,
    private val nativeAdController: NativeAdController,
    private val dispatcherProvider: DispatcherProvider,
    savedState: SavedStateHandle,
    override val logger: Logger,
    override val stringProvider: StringProvider,
    override val analytics: Analytics,
) : ViewModelBase() {

    private val listUiState = MutableStateFlow<ListUiState>(ListUiState.Empty)
    val listUiStateFlow = listUiState.asStateFlow()
    private val searchQueryState = MutableStateFlow<SearchQuery>(SearchQuery.Idle)
    val searchQuery = searchQueryState.asStateFlow()

    /**
     * Uses the same KEY_DRAWER_UI_STATE key that drawerUiStateFlow reads, so setDrawerUiState is
     * the write side of the drawer input to canShowNativeAd.
     */
    private var drawerUiStateProp by savedState.property(KEY_DRAWER_UI_STATE, DrawerUiState.UNLOCKED)
    private val drawerUiStateFlow = savedState.getStateFlow(KEY_DRAWER_UI_STATE, DrawerUiState.UNLOCKED)

    /**
     * This is a cold flow, so handleNativeAdState runs only while some collector is collecting it.
     */
    val nativeAdStateFlow = nativeAdController.state.onEach(::handleNativeAdState)

    // True while the drawer is not open and no search is in progress
    val canShowNativeAd = combine(drawerUiStateFlow, searchQuery, ::Pair)
        .map { (drawerUiState, query) ->
            drawerUiState != DrawerUiState.OPEN && query !is SearchQuery.Text && query !is SearchQuery.Active
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Starts as null, and filterNotNull in init skips that value, so no search runs until the UI
     * writes text.
     */
    val searchText = MutableStateFlow<CharSequence?>(null)
    private val documents = MutableStateFlow(emptyList<Document>())
    /**
     * Holds the id of the last document whose export reported Success; it is set just before
     * DocumentExportedEvent is sent.
     */
    private var exportedDocumentId: Long by savedState.property(null, 0L)

    private val initialAction = Debouncer(DEFAULT_DEBOUNCE_DELAY) {
        updateDocumentsState()
    }

    private val delayedAction = Debouncer(100.milliseconds) {
        showNativeAdOrPlaceholder()
    }

    init {
        // Registers both debouncers with the ViewModel so they are closed when it is cleared.
        addCloseable(initialAction)
        addCloseable(delayedAction)

        // The query state updates on every change, while sample passes on only the latest text in
        // each 300 ms window. For example, typing "a", "ab", "abc" inside one window triggers a
        // single search for "abc".
        searchText
            .filterNotNull()
            .onEach { searchQueryState.value = uiStates.searchQueryFactory.create(it.toString()) }
            .sample(300.milliseconds)
            .onEach(::publishSearchResults)
            .launchIn(viewModelScope)

        // Clears documents when collection starts, then for each emitted list stores it, rebuilds
        // listUiState and re-evaluates the ad. flowOn moves these upstream steps to
        // Dispatchers.Default. The downstream catch logs an error and ends collection, so no later
        // document updates arrive.
        useCases.observeDocuments()
            .onStart { documents.value = emptyList() }
            .onEach { documents.value = it }
            .onEach { updateDocumentsState() }
            .onEach { showNativeAdOrPlaceholder() }
            .flowOn(Dispatchers.Default)
            .catch { logger.error(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Searches a snapshot of the current documents off the main thread, then replaces listUiState,
     * overwriting whatever updateDocumentsState last set until the next document emission.
     */
    private suspend fun publishSearchResults(sequence: CharSequence) {
        listUiState.value = withContext(dispatcherProvider.default) {
            uiStates.search(documents.value, sequence)
        }
    }

    /**
     * Each call starts an independent collection in viewModelScope, so calling it twice runs two
     * exports in parallel. Each emitted result is handled on its own, which can turn into an
     * event, a toast or an error.
     */
    fun exportDocument(documentId: Long) {
        useCases.exportDocument(ExportDocumentUseCase.Params(documentId))
            .onEach { exportResult ->
                when (exportResult) {
                    is ExportDocumentUseCase.ExportResult.Success -> {
                        exportedDocumentId = documentId
                        sendEvent(DocumentExportedEvent)
                    }

                    is ExportDocumentUseCase.ExportResult.Saved -> {
                        analytics.event("SavedToastShow")

                        sendEvent(
                            ToastEvent(
                                message = stringProvider(
                                    resource = R.string.toast_file_saved_at,
                                    exportResult.name
                                )
                            )
                        )
                    }

                    is ExportDocumentUseCase.ExportResult.Failure -> {
                        showError(
                            optionalMessage = "Failed to export a document.",
                            throwable = exportResult.error
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * ImportPasswordAction is sent before the import starts. Each image list that is emitted
     * cancels any image import still running (flatMapLatest), navigates to editing every created
     * document id, and becomes ImportCompleted.
     */
    fun onDocumentPasswordConfirmed(documentUri: Uri, password: String) {
        analytics.event("ImportProcessDialogShow") {
            add(param("type", "file"))
        }

        useCases.importDocument(ImportDocumentUseCase.Params(documentUri, password))
            .onStart {
                sendAction(ListAction.ImportPasswordAction)
            }
            .flatMapLatest { images ->
                useCases.importImages(ImportImagesUseCase.Params(images, documentUri))
                    .onEach { documentId ->
                        navigationStateHolder.navigate(EditMode.NewDocument(documentId))
                    }
                    .withLifecycle(lifecycle)
                    .map { ListAction.ImportCompleted }
            }
            .onEach { action ->
                analytics.event("ImportCompleted") {
                    add(param("type", "file"))
                    // The size is resolved from the source uri again each time a completion is
                    // recorded.
                    add(param("size", uriFileInfoResolver.size(documentUri)))
                }

                sendAction(action)
            }
            .catch { error ->
                analytics.event("ImpossibleToUploadToastShow")

                // catch handles errors from both the import and the image import, then ends the
                // flow normally, so onCompletion below receives a null cause and does not send a
                // second ImportErrorAction.
                showError(
                    message = R.string.alert_title_scan_impossible_to_add_pages,
                    optionalMessage = "Failed to import images.",
                    throwable = error
                )
                sendAction(ListAction.ImportErrorAction)
            }
            .onCompletion { cause ->
                // onCompletion runs whenever the flow ends; errors are caught above, so a cause
                // here means cancellation.
                if (cause != null) {
                    sendAction(ListAction.ImportErrorAction)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * When an ad is loaded, only the Empty state gets an explicit ShowNativeAdEvent, and Content
     * gets nothing here because updateDocumentsState passes the ad to listUiStateFactory. Without
     * an ad, a placeholder is requested for Empty or Content, and any other list state gets none.
     */
    fun showNativeAdOrPlaceholder() {
        if (nativeAdController.ad != null) {
            if (listUiStateFlow.value == ListUiState.Empty) {
                sendEvent(ShowNativeAdEvent(nativeAdController.ad!!))
            }
            return
        }

        val placement = when (listUiStateFlow.value) {
            is ListUiState.Empty -> NativeAdPlacement.EMPTY_LIST
            is ListUiState.Content -> NativeAdPlacement.LIST_ITEM
            else -> null
        }
        if (placement != null) {
            nativeAdController.showPlaceholder(placement)
        }
    }

    /**
     * Changing this value flows through the saved-state key into canShowNativeAd, so an OPEN
     * drawer makes it false.
     */
    fun setDrawerUiState(uiState: DrawerUiState) {
        drawerUiStateProp = uiState
    }

    /**
     * Rebuilds the list from the current documents and whatever ad is loaded right now. This is
     * why the ad-state handlers call it to refresh the list without new documents.
     */
    fun updateDocumentsState() {
        val documentList = documents.value
        val ad = nativeAdController.ad

        listUiState.value = uiStates.listUiStateFactory.create(documentList, ad)
    }

    /**
     * Loaded repeats the ad-or-placeholder choice. A visible Clicked ad or a Closed ad either
     * signals the empty screen through an event or rebuilds the content list, and any other list
     * state is ignored.
     */
    private fun handleNativeAdState(state: NativeAdController.State) {
        when (state) {
            is NativeAdController.State.Loaded -> {
                showNativeAdOrPlaceholder()
            }

            is NativeAdController.State.Clicked -> {
                if (state.isVisible) {
                    when (listUiStateFlow.value) {
                        is ListUiState.Empty -> {
                            sendEvent(ShowNativeAdEvent(state.info))
                        }

                        is ListUiState.Content -> {
                            updateDocumentsState()
                        }

                        else -> {}
                    }
                }
            }

            is NativeAdController.State.Closed -> {
                // The controller is told about the close before the list reacts to it.
                nativeAdController.onAdClosed()

                when (listUiStateFlow.value) {
                    is ListUiState.Empty -> {
                        sendEvent(NativeAdClosedEvent)
                    }

                    is ListUiState.Content -> {
                        updateDocumentsState()
                    }

                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * This saved-state key is shared by drawerUiStateProp and drawerUiStateFlow.
         */
        private const val KEY_DRAWER_UI_STATE = "KEY_DRAWER_UI_STATE"
    }
}
