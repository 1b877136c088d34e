/*
 * Backs the preview screen for one document, whose id is read from the saved screen key. Nothing
 * loads until query runs. It then observes the document, passes each version through a collector,
 * maps it to a pager state and passes that to another collector, all in the view model's scope.
 * Most clicks either send a route or command through the base class, or run an action object given
 * this view model, which reaches the public use cases and fields. Export and share launch their
 * use case flows and report results or errors.
 */
package preview

import app.edit.suspendFunction

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.preview.PreviewScreenKey
import com.zenrolio.pdfscanner.feature.preview.R
import com.zenrolio.pdfscanner.feature.preview.widget.pager.PagerUiState
import app.advertising.InterstitialAdsController
import app.flow.onEachError
import app.model.Document
import app.usecase.api.ShareDocuments
import app.usecase.api.ShareFormat
import app.usecase2.GetDocumentInfo
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Logger
import util.message.MessageWrapper
import app.remoteconfig.CropEditHost
import pagerstate.PagerUiStateFactory
import app.platform.DispatcherProvider
import app.platform.ExternalStorageUriManager
import app.platform.StringProvider
import app.core.utils.HandlerDelayedTask
import app.usecase2.ExportDocument
import kotlin.time.Duration.Companion.milliseconds

class PreviewViewModel(
    @JvmField val useCases: PreviewUseCases,
    private val uiStateFactory: PagerUiStateFactory,
    private val externalStorageUriManager: ExternalStorageUriManager,
    private val interstitialAdsController: InterstitialAdsController,
    private val navigationStateHolder: CropEditHost,
    savedState: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    @JvmField val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {

    override val stringResolver: StringProvider
        get() = stringProvider

    /**
     * Throws at construction if the saved state lacks the screen key, and fails the cast if the
     * key is not a PreviewScreenKey, so the screen must be opened with that key.
     */
    @JvmField val documentId =
        (checkNotNull(savedState.get<DefaultFragmentKey>("___SIMPLE_STACK_FRAGMENT_ARGUMENTS_KEY_TAG___")) as PreviewScreenKey).documentId
    /**
     * Starts as Loading and is exposed only read-only through pagerStateFlow.
     */
    @JvmField val privatePagerState = MutableStateFlow<PagerUiState>(PagerUiState.Loading)
    val pagerStateFlow: StateFlow<PagerUiState> = privatePagerState.asStateFlow()

    /**
     * Empty until a name is written, and exposed read-only through documentNameFlow.
     */
    @JvmField val privateDocumentName = MutableStateFlow("")
    val documentNameFlow: StateFlow<String> = privateDocumentName.asStateFlow()

    /**
     * Set by query so the observation is launched at most once per view model.
     */
    var isInitialized: Boolean = false

    /** The page shown last (the edit screen and the preview share it). */
    val navigationState: StateFlow<Int> = navigationStateHolder.getPageState()

    /**
     * Shows the progress dialog only when duplicating takes longer than the delay; it is
     * cancelled when duplicating ends first.
     */
    @JvmField val stateBinding = HandlerDelayedTask(300.milliseconds, {
        sendRoute(MessageError(stringProvider.getString(R.string.dialog_loading_title)))
    })

    override fun onCleared() {
        // Ties the delayed task to the view model's lifetime.
        stateBinding.close()
    }

    /**
     * Starts observing the document once: its name and its pages follow every change.
     */
    fun query() {
        // Without this guard, each call would launch another collection of the same document,
        // repeating every update.
        if (isInitialized) return
        isInitialized = true
        // Each emitted document passes through LoadDocumentCollector before it is mapped, so that
        // step runs once per version.
        val document = useCases.observeDocumentUseCase
            .execute(GetDocumentInfo.Params(documentId))
            .onEach(suspendFunction<Document, Unit>(LoadDocumentCollector(this, null)))
        // Errors from the use case, either collector or the mapping are only logged, and the pager
        // state is not changed here.
        DocumentPagerFlow(document, uiStateFactory)
            .onEach(suspendFunction<PagerUiState, Unit>(PagerPageCollector(this, null)))
            .onEachError { error -> logError(message = "Failed to load the document.", throwable = error) }
            .launchIn(viewModelScope)
    }

    fun onBackPressed() = sendRoute(ShowLoadingRoute)

    fun onRenameClicked() = sendRoute(ShowRenameDialogRoute)

    fun onSaveToDiskClicked() = PreviewSaveAction(this).invoke()

    fun onDuplicateClicked() = PreviewDuplicateAction(this).invoke()

    fun onDeleteClicked() = PreviewDeleteAction(this).invoke()

    fun onMenuClicked() = PreviewMenuAction(this).invoke()

    fun onMenuClick(trigger: MenuTrigger) = sendCommand(ShowMenuCommand)

    fun deleteDocument(trigger: MenuTrigger) = sendRoute(ShowDeleteDialogRoute)

    fun onPageSelected(index: Int) = navigationStateHolder.setPageIndex(index)

    fun onShareClicked() = sendRoute(ShowShareRoute)

    /**
     * Opens the document in the edit screen, on the page shown here.
     */
    fun onEditClicked() {
        // The edit mode is set before the route is sent, so the edit screen can read it when it
        // opens.
        navigationStateHolder.setEditMode(EditMode.EditDocument(documentId))
        sendRoute(EditScreenRoute)
    }

    /**
     * The folder picked for exports is kept, and the export is tried again.
     */
    fun onFolderPicked(uri: Uri?) {
        // A null uri, as when no folder is chosen, stores nothing and retries nothing.
        if (uri == null) return
        // The grant is kept across restarts, as the list's save to a folder does.
        externalStorageUriManager.persistUri(uri)
        externalStorageUriManager.setUriPreference(uri)
        // Retrying right after storing the folder means that a further PermissionDenied would open
        // the picker again.
        exportDocument()
    }

    /**
     * Exports the document and reacts to each result. A denied permission opens the folder picker,
     * whose choice comes back through onFolderPicked. Success tracks an event and shows a message
     * naming the folder. An error is only logged.
     */
    fun exportDocument() {
        useCases.exportDocumentUseCase.execute(ExportDocument.Params(documentId))
            .onEach { result ->
                when (result) {

                    is ExportDocument.ExportResult.PermissionDenied -> {
                        sendCommand(OpenPickerCommand)
                    }

                    is ExportDocument.ExportResult.Success -> {
                        analytics.trackEvent("SavedToastShow")
                        val message = stringProvider
                            .getString(
                                R.string.document_successfully_exported,
                                result.externalFolder
                            )
                        sendCommand(MessageWrapper(message))
                    }

                    is ExportDocument.ExportResult.Error -> {
                        // No message is shown to the user for a failed export.
                        logError(message = "Failed to export a document.", throwable = result.throwable)
                    }


                }
            }.launchIn(viewModelScope)
    }


    /**
     * The share request carries only this document id, and failures are logged with nothing else
     * reported here.
     */
    fun shareDocuments(shareFormat: ShareFormat) {
        useCases.shareDocumentsUseCase
            .execute(ShareDocuments.ShareRequestData(listOf(documentId), shareFormat))
            .onEachError { error -> logError(message = "Failed to share a document.", throwable = error) }
            .launchIn(viewModelScope)
    }

}
