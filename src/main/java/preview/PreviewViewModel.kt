package preview

import ads.InterstitialAdsController
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.preview.PreviewScreenKey
import com.zenrolio.pdfscanner.feature.preview.R
import com.zenrolio.pdfscanner.feature.preview.widget.pager.PagerUiState
import flows.onEachError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import util.message.MessageWrapper
import app.remoteconfig.CropEditHost
import pagerstate.PagerUiStateFactory
import app.platform.DispatcherProvider
import platform.ExternalStorageUriManager
import app.platform.StringProvider
import app.core.utils.HandlerDelayedTask
import app.core.utils.Timeouts
import app.usecase2.ExportDocument
import app.usecase2.ShareDocumentsUseCase

class PreviewViewModel(
    val useCases: PreviewUseCases,
    private val uiStateFactory: PagerUiStateFactory,
    private val externalStorageUriManager: ExternalStorageUriManager,
    private val interstitialAdsController: InterstitialAdsController,
    private val navigationStateHolder: CropEditHost,
    savedState: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    override val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {
    /**
     * Throws if the fragment arguments are absent, and the cast fails if they belong to a screen
     * other than PreviewScreenKey.
     */
    val documentId =
        (checkNotNull(savedState.get<DefaultFragmentKey>("___SIMPLE_STACK_FRAGMENT_ARGUMENTS_KEY_TAG___")) as PreviewScreenKey).documentId
    /**
     * The pager stays Loading until a new state is assigned to pagerState.
     */
    private val pagerState = MutableStateFlow<PagerUiState>(PagerUiState.Loading)
    val pager: StateFlow<PagerUiState> = pagerState.asStateFlow()

    private val documentName = MutableStateFlow("")
    val title = documentName.asStateFlow()

    var isInitialized: Boolean = false

    private val navigationState = navigationStateHolder.state
    /**
     * When the delayed task fires, it pushes 2 into the shared navigation state; the Boolean from
     * tryEmit is ignored.
     */
    private val stateBinding = HandlerDelayedTask(Timeouts, {
        navigationState.tryEmit(2)
    }, null)

    init {
        registerTask(stateBinding)
    }

    /**
     * Each call starts a separate collection in viewModelScope, so repeated calls run concurrently
     * until the ViewModel is cleared.
     */
    fun exportDocument() {
        useCases.exportDocumentUseCase.execute(ExportDocument.ExportDocumentParams(documentId))
            .onEach { result ->
                when (result) {

                    is ExportDocument.ExportResult.ExportPermissionDenied -> {
                        sendCommand(RequestExportPermission)
                    }

                    is ExportDocument.ExportResult.ExportSuccess -> {
                        // The analytics event is sent before the message is built, so it is
                        // tracked even if string formatting fails.
                        analytics.trackSimpleEvent("SavedToastShow")
                        val message = stringProvider
                            .getString(
                                R.string.document_successfully_exported,
                                result.externalFolder
                            )
                        sendCommand(MessageWrapper(message))
                    }

                    is ExportDocument.ExportResult.ExportError -> {
                        // Export failures are only logged; the user gets no message here.
                        logError("Failed to export a document.", result.throwable)
                    }


                }
            }.launchIn(viewModelScope)
    }


    /**
     * Shares a list holding only this document; only errors are handled, and success emissions are
     * ignored.
     */
    fun shareDocuments(shareFormat: ShareDocumentsUseCase.ShareFormat) {
        useCases.shareDocumentsUseCase
            .execute(ShareDocumentsUseCase.ShareRequestData(listOf(documentId), shareFormat))
            .onEachError { error -> logError("Failed to share a document.", error) }
            .launchIn(viewModelScope)
    }

}
