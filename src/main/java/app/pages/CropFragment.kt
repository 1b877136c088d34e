package app.pages

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.binding2.FragmentViewBinder
import app.binding2.FragmentViewLifecycleDelegate
import app.flow.onEachError
import app.usecase.CreateTempPageUseCase.AddPageParams
import app.usecase.ObservePageUseCase.LoadPageParams
import app.view.ViewCommand
import app.view.ViewRoute
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import com.zenrolio.pdfscanner.feature.crop.CropViewModel
import com.zenrolio.pdfscanner.feature.crop.PageUpdateStep
import com.zenrolio.pdfscanner.feature.crop.databinding.FragmentCropBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.addBackPressCallback

class CropFragment :
    BaseFragment<CropViewModel, CropNavigator>() {

    val viewBinding: FragmentCropBinding by FragmentViewLifecycleDelegate(
        FragmentViewBinder(FragmentCropBinding::class.java)::bind
    )

    override val viewModel: CropViewModel by viewModels()

    override fun setupBackPressHandler() {
        addBackPressCallback { viewModel.onBackPressed() }
    }

    override fun observeViewModel() {
        // Base observation still runs before the crop-specific collectors start.
        super.observeViewModel()
        val model = viewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is resumed and are cancelled on pause, then
            // restarted on resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                model.bottomBarUiState.onEach { viewBinding.bottomBar.setUiState(it) }.launchIn(this)
                model.cropViewUiState.onEach { viewBinding.cropView.setUiState(it) }.launchIn(this)
            }
        }
    }

    override fun handleCommand(command: ViewCommand) {
        super.handleCommand(command)
        // Other command types fall through with no effect here.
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

    override fun setupListeners() {
        viewBinding.toolbar.setOnBackClickListener(viewModel::onBackPressed)
        with(viewBinding.cropView) {
            setOnCropShapeChangeListener(viewModel::onCropAreaChanged)
            setOnContainerReadyListener(viewModel::onContainerReady)
        }
        with(viewBinding.bottomBar) {
            setOnRotateLeftClickListener(viewModel::onRotateLeftClicked)
            setOnRotateRightClickListener(viewModel::onRotateRightClicked)
            setOnExpandClickListener(viewModel::onExpandClicked)
            setOnDetectClickListener(viewModel::onDetectClicked)
            setOnApplyClickListener(viewModel::onApplyClicked)
        }
    }

    override fun loadData() {
        with(viewModel) {
            // Each crop mode yields its own page source, but all three feed the same pipeline
            // below.
            val pages = when (cropMode) {
                is CropMode.NewDocument ->
                    jc.i_2.i(useCases.createTempDocumentUseCase(), NewDocumentPageTransform(this, null))

                is CropMode.AddPage -> {
                    // A new file is created for the added page before the temp page is made from
                    // it.
                    val file = navigationStateHolder.createFile()
                    useCases.createTempPageUseCase(AddPageParams(cropModeId, file))
                }

                is CropMode.EditPage -> useCases.observePageUseCase(LoadPageParams(editPageId))
            }
            // Runs in viewModelScope, so it is not tied to the view's lifecycle; each page passes
            // these steps in order.
            jc.z_2(pages, LoadPageStep(this, null))
                .onEachError(LoadPageErrorStep(this, null))
                .onEach(PageUpdateStep(this, null))
                .onEach(PageCollectStep(this, null))
                .launchIn(viewModelScope)
        }
    }

    override fun navigate(route: ViewRoute) {
        // Any other route is ignored.
        when (route) {
            is CancelRoute -> navigator().navigateBack()
            is ResultRoute -> navigator().navigateWithResult()
        }
    }
}
