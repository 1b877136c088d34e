package app.filters

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.ViewCommand
import app.base.ViewRoute
import app.bottombar.FilterThumbnailView
import app.callbacks.FragmentCallback
import app.filter.FilterImageView
import app.flow.ChainedFlow
import app.flow.Flows
import app.flow.TransformingFlow
import app.fragment.FragmentCallbacks
import app.imageloader.ImageRequest
import app.imageloader.ImageRequestListener
import app.model.ImageFilter
import app.transform.FilterTransformationFactory
import app.usecase.ObservePageUseCase
import app.view.ViewLayoutListener
import app.viewbinding.ViewBindingBinder
import app.viewbinding.ViewBindingDelegate
import app.widgets.ViewActionCallback
import com.zenrolio.pdfscanner.commons.ui.widgets.zoomview.ZoomView
import com.zenrolio.pdfscanner.feature.filters.databinding.FragmentFiltersBinding
import com.zenrolio.pdfscanner.feature.filters.widget.bottombar.FiltersBottomBar
import com.zenrolio.pdfscanner.feature.filters.widget.preview.FiltersPreview
import java.io.File
import kotlinx.coroutines.launch

class FiltersFragment : AnalyticsFragment<FiltersViewModel, ActionListener>() {
    override fun onViewReady() {
        FragmentCallbacks.register(this, FragmentCallback(this, 1))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val filtersViewModel = viewModel
        // Observation runs in the view lifecycle scope and ends when the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveViewModelCoroutine(null, this, filtersViewModel))
    }

    override fun initViews() {
        viewBinding.toolbar.setOnBackClickListener(BackOrEditClickReference(viewModel, 0))
        viewBinding.preview.setOnImageLoadedListener(ImageLoadedReference(viewModel))
        val bottomBar: FiltersBottomBar = viewBinding.bottomBar
        bottomBar.setOnApplyClickListener(ApplyClickHandler(viewModel))
        bottomBar.setOnOriginalFilterClickListener(FilterCallbackHandler(viewModel))
        bottomBar.setOnBWContrastFilterClickListener(FilterSelectionHandler(viewModel, 0))
        bottomBar.setOnBWBrightFilterClickListener(FilterClickReference(viewModel))
        // This cast is unchecked. It works because mode 0 casts its argument to ImageFilter and
        // returns Unit.
        bottomBar.setOnSketchFilterClickListener(FilterKeyEventHandler(viewModel, 0) as (ImageFilter) -> Unit)
    }

    val viewBinding: FragmentFiltersBinding by ViewBindingDelegate(ViewBindingBinder(FragmentFiltersBinding::class.java)::bind)

    override val viewModel: FiltersViewModel by viewModels()

    override fun onLifecycleStarted() {
        val filtersViewModel = viewModel
        val params = ObservePageUseCase.Params(filtersViewModel.documentId)
        val pageFlow = filtersViewModel.useCases.observePageUseCase.execute(params)
        val checkCoroutine = LoadPageCheckCoroutine(filtersViewModel, null)
        // Each stage receives the output of the one before it, in this order: check, state, file,
        // flag.
        val checkedFlow = TransformingFlow(pageFlow, checkCoroutine)
        val stateCoroutine = LoadPageStateCoroutine(filtersViewModel, null)
        val stateFlow = ChainedFlow(checkedFlow, stateCoroutine)
        val fileCoroutine = LoadPageFileCoroutine(filtersViewModel, null)
        val fileFlow = ChainedFlow(stateFlow, fileCoroutine)
        val flagCoroutine = LoadPageFlagCoroutine(filtersViewModel, null)
        // The collection is launched in viewModelScope, not in the fragment's scope.
        Flows.launchIn(ChainedFlow(fileFlow, flagCoroutine), filtersViewModel.viewModelScope)
    }

    override fun handleRoute(route: ViewRoute) {
        if (route is BackRoute) {
            // Only BackRoute is handled here. Other routes are ignored.
            navigator.back()
        }
    }

    override fun handleCommand(command: ViewCommand) {
        super.handleCommand(command)
        if (command is ShowFile) {
            val binding = viewBinding
            val preview: FiltersPreview = binding.preview
            val file: File = command.file
            val requestListener = ImageRequestListener(ViewActionCallback(preview, 2))
            val zoomView: ZoomView = preview.binding.zoomView
            // The full image load is deferred until the zoom view has been laid out.
            ViewLayoutListener.add(zoomView, FilterImageView(zoomView, preview, file, requestListener))
            val bottomBar: FiltersBottomBar = binding.bottomBar
            // One thumbnail is queued per filter, each rendering the same file through that
            // filter's transformation.
            ImageFilter.values().asIterable().forEach { filter ->
                val imageView: FilterThumbnailView = bottomBar.getFilterViewFor(filter).imageView
                val imageLoader = bottomBar.imageLoader
                val builder = ImageRequest.Builder()
                // Both caches are enabled, so the thumbnails reuse decoded data for the same file.
                builder.useMemoryCache = true
                builder.useDiskCache = true
                val transformation = (bottomBar.imageTransformationFactory as FilterTransformationFactory).create(filter)
                builder.transformations.add(transformation)
                builder.data(ImageRequest.Source.FileSource(file))
                builder.target = ImageRequest.Target.ViewTarget(imageView)
                builder.onLoaded = imageView::onImageLoaded
                imageLoader.enqueue(builder.build())
            }
        }
    }
}
