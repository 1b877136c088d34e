/*
 * Hosts the page editor: it turns view events into view-model calls and turns the view model's
 * commands and routes into document pickers, dialogs and navigator calls. Dialogs are shown on
 * childFragmentManager under a request key, and their results come back through the child result
 * listeners registered in onViewReady under the same keys. Pager state and title are pushed from
 * view-model flows into the binding only while the view is resumed. Document picks go from the
 * MimeTypeSource command to a launcher and back to the view model as uris.
 */
package app.edit

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.utils.MimeType
import app.dialog3.PasswordDialog
import app.edit.EditAction.*
import app.binding2.FragmentViewBinder
import app.binding2.FragmentViewLifecycleDelegate
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet
import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.edit.R
import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import com.zenrolio.pdfscanner.feature.edit.databinding.FragmentEditBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.addBackPressCallback
import ui.setChildResultListener
import ui.tryLaunchIntent

class EditFragment : EditFragmentBase<EditViewModel, EditScreen>() {

    /**
     * The binding is made with FragmentViewBinder's bind through FragmentViewLifecycleDelegate,
     * and the flow collectors and initViews read it.
     */
    val viewBinding: FragmentEditBinding by FragmentViewLifecycleDelegate(
        FragmentViewBinder(FragmentEditBinding::class.java)::bind
    )

    override val viewModel: EditViewModel by viewModels()

    /**
     * Activity result launchers must be registered before the fragment is started, so both are
     * created as property initializers during construction.
     */
    private val pickDocumentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) {
        // A cancelled pick gives no uri, and the view model is not called.
        val document = it ?: return@registerForActivityResult
        viewModel.onDocumentPicked(document)
    }

    /**
     * OpenMultipleDocuments allows several selections, so image picks can bring back a list of
     * uris in one result.
     */
    private val pickDocumentsLauncher = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
        // A cancelled pick gives an empty list, and it is still passed on.
        viewModel.onDocumentsPicked(it)
    }

    override fun onViewReady() {
        setChildResultListener(KEY_REQUEST_DISCARD, EditModeResultListener(this))

        // The page id is read under the same key that ShowPageMessage packs into the delete
        // dialog's argument bundle. Bundle.getLong gives 0 when that key is absent.
        setChildResultListener(KEY_REQUEST_DELETE) { _, event ->
            val pageId = event.getLong(KEY_RESULT_DELETE)
            viewModel.onDeletePageConfirmed(pageId)
        }

        setChildResultListener(KEY_ADD_PAGE, AddPageResultListener(this))

        // The Uri travels in the extras bundle passed with the OpenDocument route.
        setChildResultListener(KEY_REQUEST_PASSWORD, PasswordResultListener(this))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            with(viewLifecycleOwner.lifecycleScope) {
                launch {
                    // repeatOnLifecycle starts this block on each resume and cancels it on pause.
                    // Both collectors are launched into its scope, so both stop together and start
                    // again on the next resume.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                        pagerStateFlow
                            .onEach { viewBinding.pager.uiState = it }
                            .launchIn(this)

                        titleFlow
                            .onEach { viewBinding.toolbar.titleText = it }
                            .launchIn(this)
                    }
                }
            }
        }

        // A system back press goes to the same view-model method as the toolbar's back button, so
        // both take one path.
        addBackPressCallback { viewModel.onBackPressed() }
    }

    override fun onHandleCommand(command: Command) {
        // The base class handles its commands first. The when below reacts only to MimeTypeSource
        // and ignores everything else.
        super.onHandleCommand(command)

        when (command) {
            is MimeTypeSource -> {
                // OpenDocument takes an array of MIME types. A PDF opens the single picker and
                // IMAGE_ALL opens the multiple picker. Any other MimeType value launches nothing.
                when (val mimeType = command.mimeType) {
                    MimeType.PDF -> pickDocumentLauncher.tryLaunchIntent(arrayOf(mimeType.value))
                    MimeType.IMAGE_ALL -> pickDocumentsLauncher.tryLaunchIntent(arrayOf(mimeType.value))
                }
            }

            else -> return
        }
    }

    override fun initViews() {
        with(viewBinding.pager) {
            // Each listener is a function reference, so the view calls the view model directly
            // without a lambda wrapper.
            viewBinding.toolbar.onBackClickListener = viewModel::onBackPressed
            onPageSelectedListener = viewModel::onPageSelected
            onZoomChangedListener = viewModel::onZoomChanged
        }

        with(viewBinding.bottomBar) {
            onCropClickListener = viewModel::onCropClicked
            onFiltersClickListener = viewModel::onFiltersClicked
            onDeleteClickListener = viewModel::onDeleteClicked
            onSaveClickListener = viewModel::onSaveClicked
            onAddPageClickListener = viewModel::onAddPageClicked
        }
    }

    /**
     * The load pipeline is launched in viewModelScope, not the view lifecycle, so it keeps running
     * while the view is torn down.
     */
    override fun onLifecycleStarted() {
        viewModel.loadDocument()
    }

    /**
     * The navigator's method names do not tell what they do: each route calls the method whose
     * body does the route's work (showProgress goes back, navigateBack opens the camera,
     * openDocument opens the filters, close goes up to the documents list).
     */
    override fun onRoute(route: Route) {
        // Dialog routes are shown here on childFragmentManager. Their outcomes do not return
        // through onRoute. They arrive at the listeners registered in onViewReady for the matching
        // request key.
        when (route) {
            is Back -> navigator.showProgress()
            is Crop -> navigator.showCropScreen()
            is Camera -> navigator.navigateBack()
            is HideProgress -> navigator.hideProgress()
            is OpenPage -> navigator.openDocument(route.pageId)
            is ShowNotice -> navigator.showMessage(route.message)
            is History -> navigator.close()
            is ShowRationale -> navigator.setPageIndex(route.rationale)

            is ShowMessage -> {
                // The discard result needs no extra data, so the extras are Bundle.EMPTY. The
                // three analytics events are sent by ActionDialog when it is shown, confirmed or
                // cancelled.
                ActionDialog.show(
                    childFragmentManager,
                    KEY_REQUEST_DISCARD,
                    route.message,
                    getString(R.string.common_discard),
                    Bundle.EMPTY,
                    ActionDialog.AnalyticsEventsInfo(
                        show = Analytics.EventFactory.createEmptyEvent("DiscardDialogShow"),
                        confirm = Analytics.EventFactory.createEmptyEvent("DiscardDialogConfirmed"),
                        cancel = Analytics.EventFactory.createEmptyEvent("DiscardDialogCanceled"),
                    )
                )
            }

            is ShowPageMessage -> {
                // The page id rides in the dialog's argument bundle, so the delete listener can
                // tell which page to remove after confirmation.
                val argument = bundleOf(KEY_RESULT_DELETE to route.pageId)
                ActionDialog.show(
                    childFragmentManager,
                    KEY_REQUEST_DELETE,
                    route.message,
                    getString(R.string.common_delete),
                    argument,
                    ActionDialog.AnalyticsEventsInfo(
                        show = Analytics.EventFactory.createEvent("DeleteDialogShow") {
                            // The show event carries a "context" string parameter, while the
                            // confirm and cancel events carry none.
                            addParam(createStringParam("context", "edit screen"))
                        },
                        confirm = Analytics.EventFactory.createEmptyEvent("DeleteDialogConfirmed"),
                        cancel = Analytics.EventFactory.createEmptyEvent("DeleteDialogCanceled"),
                    )
                )
            }

            is ShowOptions -> showAddPageDialog(route.options)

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
        // KEY_ADD_PAGE pairs this sheet with the AddPageResultListener, and the chosen item comes
        // back under KEY_RESULT_ADD_PAGE.
        SingleChoiceBottomSheet.show(
            childFragmentManager,
            KEY_ADD_PAGE,
            KEY_RESULT_ADD_PAGE,
            options,
            Analytics.EventFactory.createEmptyEvent("AddPageDialogShow"),
            Bundle.EMPTY
        )
    }

    /**
     * Each request key must be the same string when a dialog is shown and when its listener is
     * set, or the result never reaches that listener. The result keys name the entries inside the
     * returned bundles.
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
