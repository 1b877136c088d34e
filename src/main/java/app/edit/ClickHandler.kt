/*
 * Handles a click that takes no arguments, choosing its behaviour by kind: kind 0 casts the view
 * model to EditViewModel and runs the save flow, and any other kind casts it to SettingsViewModel,
 * reports the back click, shows an ad placement and routes back. The save path holds an isSaving
 * flag on the view model, sets it before any work starts and reads it to reject repeat clicks. The
 * save flow comes from saveDocument, passes through request and result steps, gets start,
 * completion, success and error callbacks, and is launched in viewModelScope.
 */
package app.edit

import androidx.lifecycle.viewModelScope
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState
import app.settings.ui.SettingsRouteBack
import app.settings.ui.SettingsViewModel
import app.usecase2.CloseDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import app.flow.onEachError
import app.flow.onSuccess

// kind 0 handles the edit screen's save click, any other kind the settings screen's back click
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class ClickHandler(
    val kind: Int,
    private val viewModel: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is paired with any view model other
                // than EditViewModel.
                val editViewModel = viewModel as EditViewModel
                val pagerState = editViewModel.pagerStateFlow.value
                // Clicks are dropped while the pager is loading or while a save is already
                // running.
                if (pagerState !is PagerUiState.Loading && !editViewModel.isSaving) {
                    editViewModel.isSaving = true
                    editViewModel.analytics.trackEvent("EditScreenSaveClick")
                    editViewModel.interstitialAdsController.showPlacement("EditScreenSaveClick")

                    // An existing document with no unsaved changes just goes back. isSaving is
                    // cleared here because no flow will run. A new document always goes through
                    // the save flow, even if it is unchanged.
                    if (editViewModel.editMode !is EditMode.NewDocument && !editViewModel.hasUnsavedChanges()) {
                        editViewModel.sendRoute(EditAction.Back)
                        editViewModel.isSaving = false
                    } else {
                        val params = CloseDocument.Params(editViewModel.documentId)
                        val execute = editViewModel.useCases.saveDocument.execute(params)
                        // flatMapConcat runs each inner flow to completion before it takes the
                        // next upstream value, so the request and result steps run strictly in
                        // order.
                        val downstream = execute
                            .flatMapConcat(suspendFunction<Unit, Flow<Unit>>(SaveDocumentRequest(editViewModel, null)))
                            .flatMapConcat(suspendFunction<Unit, Flow<Unit>>(SaveDocumentResult(editViewModel, null)))
                            .onStart(collectorAction(SaveSuccessMessage(editViewModel, null)))
                            .onCompletion(completionAction(SaveCompletionReset(editViewModel, null)))
                            .onSuccess(collectorAction(SaveCompletionNotice(editViewModel, null)))
                            .onEachError(errorAction(SaveFailureLogger(editViewModel, null)))
                        // launchIn returns at once, so invoke never waits for the save. The
                        // collection is cancelled with viewModelScope when the view model is
                        // cleared.
                        downstream.launchIn(editViewModel.viewModelScope)
                    }
                }
            }

            else -> {
                val settingsViewModel = viewModel as SettingsViewModel
                settingsViewModel.analytics.trackEvent("SettingsScreenBackClick")
                settingsViewModel.adsController.showPlacement("SettingsScreenBackClick")
                settingsViewModel.sendRoute(SettingsRouteBack)
            }
        }
    }
}
