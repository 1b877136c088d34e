/*
 * Drives the document preview screen by loading the document named by the screen key and
 * publishing its name and a pager UI state through read-only StateFlows. Export and share requests
 * reuse the same screen id and turn each use-case result into a UI command or a logged error.
 * Their flows are collected in viewModelScope, so they stop when the view model is cleared. The
 * current page index is not owned here; it comes straight from the shared navigation state holder.
 */
package com.zenrolio.pdfscanner.feature.preview

import ads.InterstitialAdsController
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.zenrolio.pdfscanner.commons.ui.navigation.DefaultFragmentKey
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.preview.widget.pager.PagerUiState
import commands.ShowToast
import documents.ExportDocumentUseCase
import documents.ShareDocumentsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import loading.InitialLoader
import loading.LoadOnStart
import logging.Logger
import navigation.NavigationStateHolder
import platform.DispatcherProvider
import platform.ExternalStorageUriManager
import platform.StringProvider
import preview.PreviewUseCases
import preview.ShowProgress
import uistate.PreviewUiStateFactory

internal class PreviewViewModel(
    private val useCases: PreviewUseCases,
    private val uiStateFactory: PreviewUiStateFactory,
    private val externalStorageUriManager: ExternalStorageUriManager,
    private val interstitialAdsController: InterstitialAdsController,
    private val navigationStateHolder: NavigationStateHolder,
    savedState: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    override val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {
    var isLoaded = false

    /**
     * Read once from saved state at construction; loading, exporting and sharing all target this
     * id.
     */
    private val screenId = DefaultFragmentKey.getKey<PreviewScreenKey>(savedState).screenId

    /**
     * Holds Loading until the loader block replaces it with the factory's state for the loaded
     * document.
     */
    private val pagerState = MutableStateFlow<PagerUiState>(PagerUiState.Loading)
    val pagerStateFlow = pagerState.asStateFlow()

    /**
     * Empty string until the initial load sets it; pagerState likewise stays Loading until then.
     */
    private val documentName = MutableStateFlow("")
    val documentNameFlow = documentName.asStateFlow()

    /**
     * Shares the holder's page index rather than copying it, so any update made through the holder
     * shows up here.
     */
    val pageIndexFlow = navigationStateHolder.pageIndexFlow()

    // Loads the document shown by the preview screen
    private val initialLoader = InitialLoader(
        LoadOnStart,
        {
            // If loading throws, neither flow below is written, so the name stays empty and the
            // pager stays Loading.
            val document = useCases.loadDocument(screenId)
            documentName.value = document.name
            pagerState.value = uiStateFactory.create(document)
        },
        null,
    )

    init {
        // This init must come after initialLoader is declared, because Kotlin runs property
        // initializers and init blocks in source order; placed earlier, it would see a null
        // loader.
        runLoader(initialLoader)
    }


    /**
     * Each call starts a new collection, so repeated calls run exports side by side. Started shows
     * progress, Success logs an event and shows a toast, and Failure is only logged.
     */
    fun exportDocument() {
        val request = ExportDocumentUseCase.Request(screenId)
        useCases.exportDocument(request).onEach { response ->
            when (response) {
                is ExportDocumentUseCase.Result.Started -> {
                    sendCommand(ShowProgress)
                }
                is ExportDocumentUseCase.Result.Success -> {
                    analytics.logEvent("SavedToastShow")
                    // The export location from the result fills the placeholder in the toast
                    // string.
                    val message = stringProvider.getString(R.string.export_document_save_toast, response.location)
                    sendCommand(ShowToast(message))

                }
                is ExportDocumentUseCase.Result.Failure -> logError("Failed to export a document.", response.error)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Wraps the single screen id in a one-element list together with the caller's target; catch
     * logs a failed share instead of letting the error escape the collection.
     */
    fun shareDocuments(request: ShareDocumentsUseCase.Target) {
        val documentIds = listOf(screenId)
        val newRequest = ShareDocumentsUseCase.Request(documentIds, request)
        useCases.share(newRequest).catch { error ->
            logError("Failed to share a document.", error)
        }.launchIn(viewModelScope)
    }

}
