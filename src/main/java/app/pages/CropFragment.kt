/*
 * Runs the crop screen on top of CropFragmentBase. Flows of bottom-bar and crop state from the
 * view model are pushed into the views, and view callbacks are wired to handlers that act on the
 * view model. The page to crop is picked by crop mode and copied into the view model once per view
 * model. Loading is guarded by the view model's dataLoaded flag, which lives as long as the view
 * model does. LoadImage commands are forwarded to the crop view, and the cancel and result routes
 * are sent to the navigator.
 */
package app.pages

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.binding2.FragmentViewBinder
import app.binding2.FragmentViewLifecycleDelegate
import app.camera.presentation.ZoomOutHandler
import app.flow.onEachError
import app.usecase2.AddPage
import app.usecase2.LoadPage
import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import com.zenrolio.pdfscanner.feature.crop.ApplyCropHandler
import com.zenrolio.pdfscanner.feature.crop.CropAreaChangeHandler
import com.zenrolio.pdfscanner.feature.crop.CropViewModel
import com.zenrolio.pdfscanner.feature.crop.ExpandCropHandler
import com.zenrolio.pdfscanner.feature.crop.databinding.FragmentCropBinding
import com.zenrolio.pdfscanner.feature.crop.mapping.CropAreaParcelable
import com.zenrolio.pdfscanner.feature.crop.onContainerReady
import com.zenrolio.pdfscanner.feature.crop.onDetectClicked
import java.io.File
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class CropFragment :
    CropFragmentBase<CropViewModel, CropNavigator>() {

    /**
     * Read only from view callbacks, view-lifecycle coroutines and command handling, where the
     * fragment has a view to bind.
     */
    val viewBinding: FragmentCropBinding by FragmentViewLifecycleDelegate(
        FragmentViewBinder(FragmentCropBinding::class.java)::bind
    )

    /**
     * Scoped to this fragment by viewModels(), so the view model and its loaded fields outlive
     * configuration changes that recreate the view.
     */
    override val viewModel: CropViewModel by viewModels()

    override fun onViewReady() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view; while it is
        // registered, back presses reach the view model instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onBackPressed() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val model = viewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view leaves RESUMED and started again on
            // resume, so views are only written while resumed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                model.bottomBarStateFlow.onEach { viewBinding.bottomBar.uiState = it }.launchIn(this)
                model.cropStateFlow.onEach { viewBinding.cropView.uiState = it }.launchIn(this)
            }
        }
    }

    override fun onHandleCommand(command: Command) {
        super.onHandleCommand(command)
        // Only LoadImage is handled here; every other command is left to the base class call
        // above.
        when (command) {
            is LoadImage -> {
                viewBinding.cropView.setImage(
                    command.file,
                    command.filter,
                    command.rotation,
                )
            }
        }
    }

    override fun initViews() {
        val model = viewModel
        viewBinding.toolbar.onBackClickListener = model::onBackPressed
        with(viewBinding.cropView) {
            val areaChangeHandler = CropAreaChangeHandler(model)
            // A null area from the crop view is dropped, so the handler only ever sees a real
            // area.
            onCropShapeChangeListener = { area: CropAreaParcelable? -> area?.let(areaChangeHandler) }
            // Launched in viewModelScope, so the work keeps running if the view is destroyed
            // first.
            onContainerReadyListener = { bitmap, size ->
                model.viewModelScope.launch { onContainerReady(model, bitmap, size) }
            }
        }
        with(viewBinding.bottomBar) {
            onRotateLeftClickListener = ZoomOutHandler(1, model)
            onExpandClickListener = ExpandCropHandler(model)
            onDetectClickListener = { model.viewModelScope.launch { onDetectClicked(model) } }
            onApplyClickListener = ApplyCropHandler(model)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onLifecycleStarted() {
        with(viewModel) {
            // This runs on every start; once a page has been copied in, later starts return here
            // and do not load over the user's edits.
            if (dataLoaded) return
            // NewDocument first creates a temporary document and then a page in it from the stored
            // file; EditPage observes the existing page by id.
            val pages: Flow<app.model.Page> = when (val mode = cropMode) {
                is CropMode.NewDocument ->
                    useCases.createTempDocumentUseCase.execute(Unit).flatMapConcat { document ->
                        useCases.createTempPageUseCase.execute(AddPage.Params(document.id, navigationStateHolder.getFile()))
                    }

                // The new page is made from the picture the previous screen stored.
                is CropMode.AddPage ->
                    useCases.createTempPageUseCase.execute(AddPage.Params(mode.documentId, navigationStateHolder.getFile()))

                is CropMode.EditPage -> useCases.observePageUseCase.execute(LoadPage.Params(mode.pageId))
            }
            // Runs in viewModelScope, so it is not tied to the view's lifecycle; the page is read
            // once, and a restored screen keeps its saved state.
            pages
                .take(1)
                .filter { !dataLoaded }
                .onEach { page ->
                    imageFile = File(page.originalImagePath)
                    // The page's four corners are copied into the parcelable form the crop shape
                    // holds.
                    val area = page.cropArea
                    cropShape = CropViewModel.CropShape(
                        CropAreaParcelable(area.topLeftPoint, area.topRightPoint, area.bottomLeftPoint, area.bottomRightPoint),
                        false,
                    )
                    detectStatus = page.detectStatus
                    imageFilter = page.filter
                    imageRotationDegrees = page.rotation
                    // Set only after every field is filled. A collector launched by an earlier
                    // start that has not emitted yet is then stopped by the filter above. On error
                    // none of this runs, so dataLoaded stays false and the next start loads again.
                    dataLoaded = true
                }
                .onEachError { error -> logError(message = "Failed to load the page", throwable = error) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Routes other than these two are ignored.
     */
    override fun onRoute(route: Route) {
        when (route) {
            is CancelRoute -> navigator.navigateBack()
            is ResultRoute -> navigator.navigateWithResult()
        }
    }
}
