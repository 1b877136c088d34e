package app.edit

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsParamsBuilder
import app.core.utils.MimeType
import app.core.utils.pickDocumentLauncher
import app.core.utils.pickDocumentsLauncher
import app.dialog3.PasswordDialog
import app.edit.EditRoute.*
import app.flow.onEachError
import app.presentation.ViewCommand
import app.presentation.ViewRoute
import app.binding2.FragmentViewBinder
import app.viewbinding.FragmentViewBindingDelegate
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet
import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.edit.R
import com.zenrolio.pdfscanner.feature.edit.databinding.FragmentEditBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.addBackPressCallback
import ui.setChildResultListener
import ui.tryLaunch

class EditFragment : EditFragmentBase<EditViewModel, EditScreen>() {

    val viewBinding: FragmentEditBinding by FragmentViewBindingDelegate(
        FragmentViewBinder(FragmentEditBinding::class.java)::bind
    )

    override val viewModel: EditViewModel by viewModels()

    private val pickDocumentLauncher = pickDocumentLauncher {
        // Files that Document.fromFile cannot read are ignored, and the view model is not called.
        val document = Document.fromFile(it) ?: return@pickDocumentLauncher
        viewModel.onDocumentPicked(document)
    }

    private val pickDocumentsLauncher = pickDocumentsLauncher {
        // Unreadable Uris are dropped, so the list may be shorter than the selection, or empty,
        // and it is still passed on.
        val documents = it.mapNotNull { uri -> Document.fromFile(uri) }

        viewModel.onDocumentsPicked(documents)
    }

    override fun onViewReady() {
        setChildResultListener(KEY_REQUEST_DISCARD) {
            viewModel.onDiscardConfirmed()
        }

        setChildResultListener(KEY_REQUEST_DELETE) { event ->
            val pageId = event.getLong(KEY_RESULT_DELETE)
            viewModel.onDeletePageConfirmed(pageId)
        }

        setChildResultListener(KEY_ADD_PAGE) { result ->
            val index = result.getInt(KEY_RESULT_ADD_PAGE, -1)
            viewModel.onAddPageOptionSelected(index)
        }

        // The Uri travels in the extras bundle passed with the OpenDocument route. A result
        // without it is dropped. The password itself may be null.
        setChildResultListener(KEY_REQUEST_PASSWORD) { result ->
            val document = result.getParcelable<Uri>(KEY_RESULT_PASSWORD_URI) ?: return@setChildResultListener
            val password = result.getString(KEY_RESULT_PASSWORD)

            viewModel.onPasswordEntered(password, document)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            with(viewLifecycleOwner.lifecycleScope) {
                launch {
                    // Both collectors share this block's scope. They stop together when the view
                    // drops below RESUMED and restart on each resume.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        pagerStateFlow
                            .onEach { viewBinding.pager.setUiState(it) }
                            .launchIn(this)

                        titleFlow
                            .onEach { viewBinding.toolbar.setTitleText(it) }
                            .launchIn(this)
                    }
                }
            }
        }

        // Back presses go through the view model, the same handler the toolbar back button uses,
        // so it can choose between leaving and asking to discard.
        addBackPressCallback { viewModel.onBackPressed() }
    }

    override fun handleCommand(command: ViewCommand) {
        // The base class handles shared commands first. Commands not matched below are left to it.
        super.handleCommand(command)

        when (command) {
            is MimeTypeSource -> {
                // PDFs use the single-pick launcher and images the multi-pick one. Any other MIME
                // type launches nothing.
                when (val mimeType = command.mimeType) {
                    MimeType.PDF -> pickDocumentLauncher.tryLaunch(arrayOf(mimeType))
                    MimeType.IMAGE_ALL -> pickDocumentsLauncher.tryLaunch(arrayOf(mimeType))
                }
            }

            else -> return
        }
    }

    override fun initViews() {
        with(viewBinding.pager) {
            viewBinding.toolbar.setOnBackClickListener(viewModel::onBackPressed)
            setOnPageSelectedListener(viewModel::onPageSelected)
            setOnZoomChangedListener(viewModel::onZoomChanged)
        }

        with(viewBinding.bottomBar) {
            setOnCropClickListener(viewModel::onCropClicked)
            setOnFiltersClickListener(viewModel::onFiltersClicked)
            setOnDeleteClickListener(viewModel::onDeleteClicked)
            setOnSaveClickListener(viewModel::onSaveClicked)
            setOnAddPageClickListener(viewModel::onAddPageClicked)
        }
    }

    /**
     * The load pipeline is launched in viewModelScope, not the view lifecycle, so it keeps running
     * while the view is torn down. flowOn(Default) moves only the stages above it off the main
     * thread. LoadPagerStateStep and the failure logger run in the collector's context. Outside
     * EditDocument mode, flowOf(Unit) emits once, so the chain runs a single time.
     */
    override fun onLifecycleStarted() {
        with(viewModel) {
            val reloadDocument = when (editMode) {
                is EditMode.EditDocument -> useCases.reloadDocument(
                    params = ReloadDocument.ReloadDocumentParams(documentId)
                )

                else -> flowOf(Unit)
            }

            // flatMapLatest cancels an unfinished document or page load when reloadDocument emits
            // again, so only the newest reload reaches the later steps.
            val documentFlow = reloadDocument
                .flatMapLatest(LoadDocumentJob(viewModel))
                .flatMapLatest(LoadPagesJob(viewModel))
                .onEach(LoadDocumentTitleStep(viewModel))

            val pageCountFlow = DocumentLoadFlow(documentFlow)
                .onEach(LoadPageCountStep(viewModel))

            EditStateLoadFlow(pageCountFlow, viewModel)
                .flowOn(Dispatchers.Default)
                .onEach(LoadPagerStateStep(viewModel))
                .onEachError(LoadDocumentFailureLogger(viewModel))
                .launchIn(viewModelScope)
        }
    }

    override fun handleRoute(route: ViewRoute) {
        when (route) {
            is Back -> navigator.navigateBack()
            is Crop -> navigator.showCropScreen()
            is Camera -> navigator.showCamera()
            is HideProgress -> navigator.hideProgress()
            is OpenPage -> navigator.openDocument(route.pageId)
            is ShowNotice -> navigator.showMessage(route.message)

            is ShowMessage -> {
                ActionDialog.show(
                    childFragmentManager,
                    KEY_REQUEST_DISCARD,
                    route.message,
                    getString(R.string.common_discard),
                    Bundle.EMPTY,
                    ActionDialog.AnalyticsEventsInfo(
                        show = Analytics.createEvent("DiscardDialogShow"),
                        positive = Analytics.createEvent("DiscardDialogConfirmed"),
                        negative = Analytics.createEvent("DiscardDialogCanceled"),
                    )
                )
            }

            is ShowPageMessage -> {
                // The page id is stored under KEY_RESULT_DELETE because the KEY_REQUEST_DELETE
                // listener reads it back from that key.
                val argument = bundleOf(KEY_RESULT_DELETE to route.pageId)
                ActionDialog.show(
                    childFragmentManager,
                    KEY_REQUEST_DELETE,
                    route.message,
                    getString(R.string.common_delete),
                    argument,
                    ActionDialog.AnalyticsEventsInfo(
                        show = Analytics.Event(
                            "DeleteDialogShow",
                            AnalyticsParamsBuilder().apply { add(param("context", "edit screen")) }.params
                        ),
                        positive = Analytics.createEvent("DeleteDialogConfirmed"),
                        negative = Analytics.createEvent("DeleteDialogCanceled"),
                    )
                )
            }

            is ShowOptions -> showAddPageDialog(route.options)
            is ShowProgress -> navigator.showProgress()
            is OpenFilters -> navigator.openFilters(route.pageId)

            is OpenDocument -> PasswordDialog.show(
                childFragmentManager,
                KEY_REQUEST_PASSWORD,
                KEY_RESULT_PASSWORD,
                route.documentUri,
                bundleOf(KEY_RESULT_PASSWORD_URI to route.documentUri)
            )

            is Import -> navigator.showSaveDialog()
            is HideImport -> navigator.showDiscardDialog()
        }
    }

    private fun showAddPageDialog(options: List<SingleChoiceBottomSheet.Item>) {
        SingleChoiceBottomSheet.show(
            childFragmentManager,
            KEY_ADD_PAGE,
            KEY_RESULT_ADD_PAGE,
            options,
            Analytics.Event("AddPageDialogShow", AnalyticsParamsBuilder().params),
            Bundle.EMPTY
        )
    }

    /**
     * The keys are fully qualified so they cannot clash with other results on
     * childFragmentManager. Each request key must match both its listener in onViewReady and its
     * show call in handleRoute.
     */
    companion object {
        private const val KEY_REQUEST_DISCARD = "com.zenrolio.pdfscanner.feature.edit.KEY_REQUEST_DISCARD"
        private const val KEY_REQUEST_DELETE = "com.zenrolio.pdfscanner.feature.edit.KEY_REQUEST_DELETE"
        private const val KEY_RESULT_DELETE = "com.zenrolio.pdfscanner.feature.edit.KEY_RESULT_DELETE"
        private const val KEY_ADD_PAGE = "com.zenrolio.pdfscanner.feature.edit.KEY_ADD_PAGE"
        private const val KEY_RESULT_ADD_PAGE = "com.zenrolio.pdfscanner.feature.edit.KEY_RESULT_ADD_PAGE"
        private const val KEY_REQUEST_PASSWORD = "com.zenrolio.pdfscanner.feature.edit.KEY_REQUEST_PASSWORD"
        private const val KEY_RESULT_PASSWORD = "com.zenrolio.pdfscanner.feature.edit.KEY_RESULT_PASSWORD"
        private const val KEY_RESULT_PASSWORD_URI = "com.zenrolio.pdfscanner.feature.edit.KEY_RESULT_PASSWORD_URI"
    }
}
