/*
 * Dispatches one kind of UI event, fixed by the kind number, to the object held in target, which
 * must be of the type that kind casts it to. Kind 0 closes the camera, kind 1 imports picked uris
 * on the edit screen, and any other kind forwards a sketch filter click. Only kind 1 reads the
 * event.
 */
package app.camera.presentation

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.usecase2.ImportUris
import layout.measure.ValueListener
import app.camera.widget.EventParamsBuilder
import app.edit.EditAction
import app.edit.EditFragment
import app.flow.catchErrors
import app.model.ImageFilter
import com.zenrolio.pdfscanner.feature.filters.widget.bottombar.FiltersBottomBar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

class CameraCallbacks(
    val target: ValueListener,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            0 -> { // back press on the camera screen
                val me = target as CameraFragment
                val vm = me.viewModel
                if (!vm.currentState.isTakingPicture) {
                    vm.navigate(CloseRoute)
                }
            }

            1 -> { // uris picked for import on the edit screen
                @Suppress("UNCHECKED_CAST")
                val pagesToImport = event as List<Uri>
                // An empty pick returns before any analytics or dialog is shown.
                if (pagesToImport.isEmpty()) return
                val me = target as EditFragment
                val vm = me.viewModel
                vm.analytics.trackEvent("ImportProcessDialogShow", EventParamsBuilder(1))
                // The progress dialog starts at 0 and follows each value the import emits. Ending
                // with no value, or with an error, shows the failure action, and the dialog is
                // hidden once collection ends either way.
                vm.useCases.importUris.execute(ImportUris.ImportUrisParams(pagesToImport))
                    .onStart { vm.navigate(EditAction.ShowProgressDialog(0)) }
                    .onEach { point -> vm.navigate(EditAction.ShowProgressDialog(point)) }
                    .onEmpty { vm.navigate(EditAction.ImportPagesFailure) }
                    .catchErrors { vm.navigate(EditAction.ImportPagesFailure) }
                    .onCompletion { vm.navigate(EditAction.HideProgressDialog) }
                    .launchIn(vm.viewModelScope)
            }

            else -> { // sketch filter clicked in the filters bottom bar
                val me = target as FiltersBottomBar
                val cb = me.onSketchFilterClickListener
                cb?.invoke(ImageFilter.SKETCH)
            }
        }
    }
}
