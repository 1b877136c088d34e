/*
 * Backs the edit screen: it exposes pager UI state as a read-only StateFlow, stores the page count
 * in the SavedStateHandle so it survives process recreation, and compares an original Document
 * against a current one to decide whether edits are pending. onBackPressed uses that comparison to
 * choose between a discard dialog and a cleanup that ends in EditCommand.Close.
 * onDocumentPasswordConfirmed imports a password-protected PDF into documentId. Both pipelines are
 * cold flows started with launchIn, and they report to the screen only through sendCommand.
 */
package com.zenrolio.pdfscanner.feature.edit

import ads.AppOpenAdController
import ads.InterstitialAdsController
import android.net.Uri
import androidx.activity.E_2
import androidx.lifecycle.SavedStateHandle
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState
import domain.AddPagesUseCase
import domain.DeleteDocumentsUseCase
import domain.ImportPdfUseCase
import flowext.catchErrors
import formatting.toFileSizeString
import interactor.executeAsFlow
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import logging.Logger
import model.Document
import model.DocumentPage
import navigation.NavigationStateHolder
import pdf.PdfEditor
import permission.PermissionRequester
import providers.DispatcherProvider
import providers.StringProvider
import uistate.PagerUiStateFactory
import uriinfo.UriInfoResolver
import usecases.EditUseCases
import verifier.CameraPresenceVerifier
import verifier.DocumentEqualityVerifier
import viewmodel.BaseViewModel

class EditViewModel(
    private val useCases: EditUseCases,
    private val appOpenAdController: AppOpenAdController,
    private val interstitialAdsController: InterstitialAdsController,
    private val pagerUiStateFactory: PagerUiStateFactory,
    private val documentEqualityVerifier: DocumentEqualityVerifier,
    private val cameraPresenceVerifier: CameraPresenceVerifier,
    private val permissionRequester: PermissionRequester,
    private val uriInfoResolver: UriInfoResolver,
    private val pdfEditor: PdfEditor,
    private val navigationStateHolder: NavigationStateHolder,
    savedState: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val stringProvider: StringProvider,
    private val analytics: Analytics,
) : BaseViewModel() {
    companion object {
        /**
         * Fully qualified key, so the page-count entry is unlikely to clash with other entries in
         * the same SavedStateHandle.
         */
        private const val KEY_PAGES_COUNT = "com.zenrolio.pdfscanner.feature.edit.KEY_PAGES_COUNT"
    }

    private val pagerState = MutableStateFlow(PagerUiState.Initial)
    val pagerStateFlow = pagerState.asStateFlow()
    private val passwordState = MutableStateFlow("")
    private val passwordStateFlow = passwordState.asStateFlow()
    private var pagesCount: Int by E_2.p(savedState, KEY_PAGES_COUNT, 1)

    private var pages = emptyList<DocumentPage>()
    private val editMode = navigationStateHolder.editMode
    private val documentId = editMode.documentId
    /**
     * The deletion on back targets this id, taken from Document.EMPTY, rather than documentId.
     */
    private val initialDocumentId: Long = Document.EMPTY.id
    private var currentDocument: Document = Document.EMPTY
    private var originalDocument: Document = Document.EMPTY
    private var lastActionTime = 0L
    private var isImporting = false
    override fun getAnalytics() = analytics

    override fun getLogger() = logger

    override fun getStringProvider() = stringProvider

    fun hasUnsavedChanges(): Boolean {
        val currState = originalDocument
        val newState = currentDocument
        // The size check has to come first. The mappings below index newState.pages by the old
        // page's index, which would throw IndexOutOfBoundsException if the current document had
        // fewer pages.
        if (currState.pages.size != newState.pages.size) {
            return true
        }
        // Only the file name is compared, so a document file that sits in another directory under
        // the same name does not count as a change.
        if (File(currState.filePath).name != File(newState.filePath).name) {
            return true
        }
        // Pages are compared by file names only, with ids taken from the current document
        val oldPages = currState.pages.mapIndexed { i, oldPage ->
            oldPage.copy(
                id = newState.pages[i].id,
                documentId = newState.id,
                pathName = File(oldPage.pathName).name,
                filterPathName = File(oldPage.filterPathName).name,
                extractedTextFile = File(oldPage.extractedTextFile).name
            )
        }
        // Both sides get the same ids and documentId, so a difference can only come from the
        // remaining fields or the three file names. For example, /x/a/p1.jpg and /y/p1.jpg both
        // reduce to p1.jpg and compare equal.
        val newPages = newState.pages.mapIndexed { i, newPage ->
            newPage.copy(
                id = newState.pages[i].id,
                documentId = newState.id,
                pathName = File(newPage.pathName).name,
                filterPathName = File(newPage.filterPathName).name,
                extractedTextFile = File(newPage.extractedTextFile).name
            )
        }
        return oldPages != newPages
    }

    fun onBackPressed() {
        analytics.event("EditScreenCancelClick")
        // A new document always gets the discard dialog, before any comparison runs.
        if (editMode is EditMode.NewDocument) {
            val title = stringProvider.getString(2132017414)
            sendCommand(EditCommand.ShowDiscardDialog(title))
        } else if (hasUnsavedChanges()) {
            val message = stringProvider.getString(2132017413)
            sendCommand(EditCommand.ShowDiscardDialog(message))
        } else {
            // With no pending changes, the document with initialDocumentId is deleted.
            // cleanUpFiles starts only after the deletion flow emits, because flatMapConcat waits
            // for each emission.
            useCases.deleteDocuments.execute(DeleteDocumentsUseCase.Params(listOf(initialDocumentId)))
                .flatMapConcat {
                    executeAsFlow(useCases.cleanUpFiles)
                }
                .catchErrors { throwable ->
                    logError("Clean up failed.", throwable)
                }
                .onCompletion {
                    // onCompletion also runs after catchErrors has handled a failure, so the
                    // screen closes whether or not the cleanup succeeded.
                    sendCommand(EditCommand.Close)
                }
                .launchIn(E_2.j(this))
        }
    }

    fun onDocumentPasswordConfirmed(uri: Uri, password: String) {
        analytics.event("ImportProcessDialogShow") {
            add(param("type", "file"))
        }
        useCases.importPdf.execute(ImportPdfUseCase.Params(uri, password))
            .onStart {
                // The progress indicator appears as soon as collection starts, before the import
                // does any work.
                sendCommand(EditCommand.ShowImportProgress)
            }
            .flatMapConcat { importedPages ->
                useCases.addPages.execute(AddPagesUseCase.Params(documentId, importedPages))
            }
            .onEach {
                // Fires once for each emission from addPages, and the size is looked up from the
                // source uri at that moment.
                analytics.event("ImportCompleted") {
                    add(param("type", "file"))
                    add(param("size", uriInfoResolver.getFileInfo(uri).size.toFileSizeString()))
                }
            }
            .catchErrors { throwable ->
                analytics.event("ImpossibleToUploadToastShow")
                showError(
                    2132017427,
                    "Failed to import images.",
                    throwable
                )
            }
            .onCompletion {
                // Runs on success, failure and cancellation, so the progress indicator is hidden
                // whenever the flow ends.
                sendCommand(EditCommand.HideImportProgress)
            }
            .launchIn(E_2.j(this))
    }
}
