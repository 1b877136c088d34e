package app.list

import android.net.Uri
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.FragmentViewBinder
import app.binding2.FragmentViewLifecycleDelegate
import app.core.utils.MimeType
import app.core.utils.registerOpenDocumentLauncher
import app.core.utils.registerOpenDocumentTreeLauncher
import app.core.utils.registerOpenMultipleDocumentsLauncher
import app.dialog3.PasswordDialog
import app.dialog3.RenameDialogFragment
import app.lifecycle.addOneshotStartObserver
import app.lifecycle.doOnEvent
import app.mvvm.ViewCommand
import app.mvvm.ViewRoute
import app.promo.PromoDialogController
import com.zenrolio.pdfscanner.commons.R as RCommon
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.ShareBottomSheet
import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.list.databinding.FragmentListBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.insets.InitialPadding
import ui.insets.applyInsetsListener
import ui.setChildResultListener
import ui.tryLaunch

class ListFragment : HiltBaseFragment<ListViewModel, ListView>() {

    @Inject
    lateinit var promoDialogController: PromoDialogController

    val viewBinding: FragmentListBinding by FragmentViewLifecycleDelegate(
        FragmentViewBinder(FragmentListBinding::class.java)::bind
    )

    override val viewModel: ListViewModel by viewModels()

    /**
     * Activity result launchers are registered as property initializers because AndroidX only
     * accepts registration before the fragment is created. Registering later, for example in
     * onViewReady, throws an IllegalStateException.
     */
    private val documentLauncher: ActivityResultLauncher<Uri?> =
        registerOpenDocumentTreeLauncher { uri ->
            viewModel.onDocumentTreeSelected(uri)
        }

    private val selectedFilesLauncher: ActivityResultLauncher<Array<String>> =
        registerOpenDocumentLauncher { uri ->
            viewModel.onFileSelected(uri)
        }

    /**
     * A null result is dropped, but an empty list still reaches the view model.
     */
    private val selectedImageLauncher: ActivityResultLauncher<Array<String>> =
        registerOpenMultipleDocumentsLauncher { uris ->
            uris?.let(viewModel::onImageSelected)
        }

    /**
     * This callback is created enabled and is never disabled here, so back presses always go to
     * the view model instead of the default back behaviour.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    /**
     * The top padding always follows the system bars. The bottom padding drops to 0 while the IME
     * is visible or ads run fullscreen, so with a 48px navigation bar and the keyboard open the
     * bottom padding is 0, not 48.
     */
    override fun applyWindowInsets(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) {
        val isIme = insets.isVisible(WindowInsetsCompat.Type.ime())
        val types = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        viewBinding.contentView.updatePadding(
            top = types.top,
            bottom = if (adsBehavior.isFullscreen || isIme) 0 else types.bottom,
        )
    }

    override fun onViewReady() {
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // A re-created view adds a fresh one instead of stacking duplicates on the dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Each result key here must match the requestKey and resultKey passed in handleRoute.
        // requireNotNull throws if a dialog returns a result without its payload.
        setChildResultListener(KEY_REQUEST_DELETE) { _, result ->
            viewModel.onDeleteConfirmed(uuids = requireNotNull(result.getStringArrayList(KEY_RESULT_DELETE)))
        }

        setChildResultListener(KEY_REQUEST_RENAME) { _, result ->
            viewModel.onRenameConfirmed(
                data = requireNotNull(result.getString(KEY_RESULT_RENAME)),
                id = result.getLong(KEY_RESULT_RENAME_ID),
            )
        }

        setChildResultListener(KEY_REQUEST_SHARE) { _, result ->
            viewModel.onShareConfirmed(
                data = requireNotNull(result.getBoolean(KEY_RESULT_SHARE)),
                documentUuIds = requireNotNull(result.getParcelableArrayList(KEY_RESULT_SHARE_IDS))
            )
        }

        setChildResultListener(KEY_REQUEST_PASSWORD) { _, result ->
            viewModel.onOpenConfirmed(
                data = requireNotNull(result.getParcelable(KEY_RESULT_PASSWORD)),
                uri = requireNotNull(result.getParcelable(KEY_RESULT_PASSWORD_URI)),
            )
        }
    }

    override fun observeViewState() {
        super.observeViewState()

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed. Because it uses a plain launch, it also keeps collecting while the view is
        // stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { screenState ->
                with(viewBinding.contentView) {
                    toolbar.bindState(screenState.toolbarNormal, screenState.toolbarSelection)

                    listView.bindState(screenState.listState)
                    listView.isMultiSelectionGuideEnabled = screenState.isMultiSelectionGuideEnabled

                    bottomBar.bindState(screenState.importState)
                }
            }
        }
    }

    override fun initViews() {
        viewBinding.drawerLayout.apply {
            onSettingsClickListener = viewModel::onSettingsClicked
            onFeedbackClickListener = viewModel::onFeedbackClicked
            onDrawerOpenListener = viewModel::onDrawerOpen
            onPrivacyClickListener = viewModel::onPrivacyClicked
        }

        viewBinding.contentView.toolbar.apply {
            setOnHamburgerClickListener(viewModel::onHamburgerClicked)
            // Closing selection clears it on the list view directly rather than through the view
            // model.
            setOnCloseClickListener(viewBinding.contentView.listView::stopSelection)
            setOnSelectAllClickListener(viewModel::onSelectAllClicked)
            setOnDeselectAllClickListener(viewModel::onDeselectAllClicked)
            setOnSearchClickListener(viewModel::onSearchClicked)
            setOnBackClickListener(viewModel::onToolbarBackPressed)
            setOnShareClickListener(viewModel::onShareClicked)
            setOnDeleteSelectedClickListener(viewModel::onDeleteSelectedClicked)
            setOnSearchTextChangedListener(viewModel::onSearchQueryChanged)
            setOnClearSearchClickListener(viewModel::onClearSearchClicked)
        }

        viewBinding.contentView.listView.apply {
            setOnSelectionChangedListener(viewModel::onSelectionChanged)
            setOnItemClickListener(viewModel::onItemClicked)
            setOnItemPopupClickListener(viewModel::onItemPopupClicked)
            setOnPopupSelectClickListener(viewModel::onPopupSelectClicked)
            setOnPopupRenameClickListener(viewModel::onPopupRenameClicked)
            setOnPopupSaveToDiskClickListener(viewModel::onPopupSaveToDiskClicked)
            setOnPopupEditClickListener(viewModel::onPopupEditClicked)
            setOnPopupDuplicateClickListener(viewModel::onPopupDuplicateClicked)
            setOnPopupShareClickListener(viewModel::onPopupShareClicked)
            setOnPopupDeleteClickListener(viewModel::onPopupDeleteClicked)
            setOnNativeAdShownCallback(viewModel::onNativeAdShown)
        }

        viewBinding.contentView.bottomBar.apply {
            // Keeps the list content clear of the bottom bar once it is measured
            doOnPreDraw { viewBinding.contentView.listView.updatePadding(bottom = height) }

            // The bottom bar animation runs only between start and stop of the view lifecycle.
            viewLifecycleOwner.lifecycle.doOnEvent(
                onStart = { startAnimation(viewLifecycleOwner) },
                onStop = { stopAnimation() },
            )

            setOnScanClickListener(viewModel::onScanClicked)
            setOnImportFileClickListener(viewModel::onImportFileClicked)
            setOnImportImageClickListener(viewModel::onImportImageClicked)
        }

        with(viewBinding.contentView) {
            // Inside with, this is contentView, so the insets apply to the content rather than the
            // drawer.
            applyInsetsListener { insets, initialPadding ->
                applyWindowInsets(this, insets, initialPadding)
            }
        }

        // The promo dialog is requested from a start observer named as one-shot on the view
        // lifecycle.
        viewLifecycleOwner.lifecycle.addOneshotStartObserver { promoDialogController.show(this) }

        // view may be null here, in which case no listener is added. When the listener is added,
        // every detach of the root view notifies the view model.
        view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel.onViewDetached()
            }
        })
    }

    override fun handleCommand(command: ViewCommand) {
        super.handleCommand(command)
        when (command) {
            is OpenDocumentPicker -> documentLauncher.tryLaunch(null)
            is ImportFileEffect -> when (command.mimeType) {
                // Images use the multiple-document picker, while PDFs use the single-document
                // picker.
                MimeType.IMAGE_ALL -> selectedImageLauncher.tryLaunch(arrayOf(command.mimeType))
                MimeType.PDF -> selectedFilesLauncher.tryLaunch(arrayOf(command.mimeType))
            }
            is SelectItem -> viewBinding.contentView.listView.selectItem(command.itemId)
            is ShowEmptyNativeAd -> viewBinding.contentView.listView.showEmptyNativeAd(command.adInfo)
            is ClearNativeAd -> viewBinding.contentView.listView.clearEmptyState()
        }
    }

    override fun handleRoute(route: ViewRoute) {
        when (route) {
            is ScreenEffect.CameraEffect -> navigator.showContent()
            is ScreenEffect.PageCropEffect -> navigator.showEmptyState()
            is ScreenEffect.PermissionRationaleEffect -> navigator.showMessageRes(route.rationale)
            is ScreenEffect.ShowMessageEffect -> ActionDialog.show(
                fragmentManager = childFragmentManager,
                requestKey = KEY_REQUEST_DELETE,
                message = route.message,
                positiveButton = getString(RCommon.string.action_delete),
                bundle = bundleOf(KEY_RESULT_DELETE to route.ids),
                analyticsEventsInfo = ActionDialog.AnalyticsEventsInfo(
                    showEventFactory = Analytics.createEvent("DeleteDialogShow") { },
                    confirmEventFactory = Analytics.createEmptyEvent("DeleteDialogConfirmed"),
                    declineEventFactory = Analytics.createEmptyEvent("DeleteDialogCanceled"),
                ),
            )
            is ScreenEffect.MessageEffect -> navigator.showError(route.message)
            is ScreenEffect.HideProgressEffect -> navigator.showProgress()
            is ScreenEffect.EditEffect -> navigator.hideProgress()
            is ScreenEffect.RenameDocumentEffect -> RenameDialogFragment.show(
                fragmentManager = childFragmentManager,
                requestKey = KEY_REQUEST_RENAME,
                resultKey = KEY_RESULT_RENAME,
                name = route.name,
                source = "main screen",
                bundle = bundleOf(KEY_RESULT_RENAME_ID to route.documentId),
            )
            is ScreenEffect.DocumentIdEffect -> navigator.openDocument(route.documentId)
            is ScreenEffect.ShareDocumentsEffect -> ShareBottomSheet.show(
                fragmentManager = childFragmentManager,
                requestKey = KEY_REQUEST_SHARE,
                resultKey = KEY_RESULT_SHARE,
                source = "main screen",
                bundle = bundleOf(KEY_RESULT_SHARE_IDS to route.documentIds),
            )
            is ScreenEffect.OpenDocumentEffect -> PasswordDialog.show(
                fragmentManager = childFragmentManager,
                requestKey = KEY_REQUEST_PASSWORD,
                resultKey = KEY_RESULT_PASSWORD,
                uri = route.documentUri,
                bundle = bundleOf(KEY_RESULT_PASSWORD_URI to route.documentUri),
            )
            is ScreenEffect.SettingsEffect -> navigator.finishScreen()
            is ScreenEffect.FeedbackEffect -> navigator.showFragment(requireActivity())
            is ScreenEffect.PrivacyEffect -> navigator.refresh()
            is ScreenEffect.ImportEffect -> navigator.onBackPressed()
            is ScreenEffect.HideImportEffect -> navigator.requestPermission()
            is ScreenEffect.PurchaseAdsFreeEffect -> navigator.showDialog(requireActivity(), route.context)
        }
    }

    /**
     * Keys use a package-style prefix so they do not collide with other request keys on the same
     * fragment managers.
     */
    companion object {
        private const val KEY_REQUEST_DELETE = "com.zenrolio.pdfscanner.feature.list.KEY_REQUEST_DELETE"
        private const val KEY_RESULT_DELETE = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_DELETE"
        private const val KEY_REQUEST_RENAME = "com.zenrolio.pdfscanner.feature.list.KEY_REQUEST_RENAME"
        private const val KEY_RESULT_RENAME = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_RENAME"
        private const val KEY_RESULT_RENAME_ID = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_RENAME_ID"
        private const val KEY_REQUEST_SHARE = "com.zenrolio.pdfscanner.feature.list.KEY_REQUEST_SHARE"
        private const val KEY_RESULT_SHARE = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_SHARE"
        private const val KEY_RESULT_SHARE_IDS = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_SHARE_IDS"
        private const val KEY_REQUEST_PASSWORD = "com.zenrolio.pdfscanner.feature.list.KEY_REQUEST_PASSWORD"
        private const val KEY_RESULT_PASSWORD = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_PASSWORD"
        private const val KEY_RESULT_PASSWORD_URI = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_PASSWORD_URI"
    }
}
