/*
 * Shows one page with filter choices. On start it reads the page for the view model's screen id
 * into the view model once. When the view model sends a LoadImage command, it shows that file in
 * the preview and loads one thumbnail of it for each ImageFilter. Toolbar back, system back and
 * bottom bar clicks go to small callable classes that call the view model. A BackRoute from the
 * view model is passed on as navigator.onReady().
 */
package app.filters

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding2.FragmentViewBinder
import app.binding2.FragmentViewLifecycleDelegate
import android.graphics.Bitmap
import app.filter.FilterImageView
import app.imageloader.DocumentRequest
import app.imageloader.RenderCallback
import app.model.ImageFilter
import app.usecase2.LoadPage
import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import com.zenrolio.pdfscanner.feature.filters.databinding.FragmentFiltersBinding
import com.zenrolio.pdfscanner.feature.filters.widget.bottombar.FiltersBottomBar
import com.zenrolio.pdfscanner.feature.filters.widget.preview.FiltersPreview
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class FiltersFragment : HiltFragment<FiltersViewModel, ActionListener>() {
    override fun onViewReady() {
        // A back press does what the toolbar's back button does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Mode 0 ignores the press while the view model is busy; otherwise it logs the click
            // and sends BackRoute. The callback is tied to viewLifecycleOwner, so it is removed
            // when the view is destroyed.
            BackOrEditClickReference(viewModel, 0).invoke()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val filtersViewModel = viewModel
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeViewModelJob(this@FiltersFragment, filtersViewModel) }
    }

    override fun initViews() {
        viewBinding.toolbar.onBackClickListener = BackOrEditClickReference(viewModel, 0)
        viewBinding.preview.onImageLoadedListener = ImageLoadedReference(viewModel)
        val bottomBar: FiltersBottomBar = viewBinding.bottomBar
        bottomBar.onApplyClickListener = ApplyClickHandler(viewModel)
        // Original and BW contrast clicks go to FilterSelectionHandler. BW bright and sketch
        // clicks go to FilterClickReference, which calls onFilterSelected.
        bottomBar.onOriginalFilterClickListener = FilterSelectionHandler(viewModel)
        bottomBar.onBWContrastFilterClickListener = FilterSelectionHandler(viewModel)
        bottomBar.onBWBrightFilterClickListener = FilterClickReference(viewModel)
        bottomBar.onSketchFilterClickListener = FilterClickReference(viewModel)
    }

    val viewBinding: FragmentFiltersBinding by FragmentViewLifecycleDelegate(
        FragmentViewBinder(FragmentFiltersBinding::class.java)::bind
    )

    override val viewModel: FiltersViewModel by viewModels()

    private var pageObservationJob: Job? = null

    override fun onLifecycleStarted() {
        val filtersViewModel = viewModel
        val params = LoadPage.Params(filtersViewModel.screenId)
        // Each page passes these steps in order: check, filter, file, flag. The collection is
        // launched in viewModelScope, not in the fragment's scope.
        pageObservationJob?.cancel()
        pageObservationJob = filtersViewModel.filtersUseCases.observePageUseCase.execute(params)
            .filter { !filtersViewModel.dataLoaded }
            .onEach { page -> filtersViewModel.filterProp = page.filter }
            .onEach { page -> filtersViewModel.pageImageFile = File(page.croppedImagePath) }
            .onEach { filtersViewModel.dataLoaded = true }
            .launchIn(filtersViewModel.viewModelScope)
    }

    override fun onRoute(route: Route) {
        if (route is BackRoute) {
            // Only BackRoute is acted on here; any other route is ignored.
            navigator.onReady()
        }
    }

    override fun onHandleCommand(command: Command) {
        super.onHandleCommand(command)
        if (command is LoadImage) {
            val binding = viewBinding
            val preview: FiltersPreview = binding.preview
            val file: File = command.file
            preview.setImage(file)
            val bottomBar: FiltersBottomBar = binding.bottomBar
            // One request is made per ImageFilter entry, each with that filter's transformation,
            // so every bottom bar item shows the same file under its own filter.
            ImageFilter.entries.forEach { filter ->
                val imageView = bottomBar.filterViewFor(filter).imageView
                val builder = DocumentRequest.Builder()
                val transformation = bottomBar.imageTransformationFactory.create(filter)
                builder.transformations = listOf(transformation)
                builder.data(DocumentRequest.Source.FileSource(file))
                builder.destination = DocumentRequest.Destination.Callback(ThumbnailCallback(imageView))
                builder.centerCrop = true
                // Width and height are both 256 with center crop, so each thumbnail is a square
                // cut from the page.
                builder.size(THUMBNAIL_SIZE, THUMBNAIL_SIZE)
                bottomBar.imageLoader.load(builder.build())
            }
        }
    }

    /** Shows a loaded thumbnail and lets the thumbnail pick its border. */
    private class ThumbnailCallback(private val imageView: FilterImageView) : RenderCallback {
        override fun onRendered(bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
            imageView.onImageLoaded()
        }

        /**
         * Failures are ignored, so a failed thumbnail keeps whatever the image view showed before,
         * and onImageLoaded is not called.
         */
        override fun onError(exception: Exception) = Unit

        override fun onFinished() = Unit
    }

    private companion object {
        const val THUMBNAIL_SIZE = 256
    }
}
