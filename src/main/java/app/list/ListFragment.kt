/*
 * Runs the document list screen: it wires the drawer, toolbar, list and bottom bar to
 * ListViewModel, renders each emitted view state and turns the view model's commands and routes
 * into pickers, dialogs and navigation. Data flows one way: user actions go to view model
 * callbacks, and state comes back through viewState while one-off work arrives through
 * onHandleCommand and onRoute. Dialogs are shown on childFragmentManager under request keys from
 * the companion, and their results come back through the listeners set in onViewReady, which pass
 * the values on to the matching view model confirm methods. Back presses go to the view model
 * first and reach the activity only when it answers with ScreenEffect.Back.
 */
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
import app.listing.ListUiState
import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import com.zenrolio.pdfscanner.commons.R as RCommon
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.ShareBottomSheet
import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.list.databinding.FragmentListBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.insets.InitialPadding
import ui.insets.WindowInsetsHelper
import ui.setChildResultListener
import ui.tryLaunchIntent

class ListFragment : HiltBaseFragment<ListViewModel, ListView2>() {

    /**
     * Binding for the fragment's view, created through a view-lifecycle delegate from
     * FragmentListBinding.bind.
     */
    val viewBinding: FragmentListBinding by FragmentViewLifecycleDelegate(
        FragmentViewBinder(FragmentListBinding::class.java)::bind
    )

    override val viewModel: ListViewModel by viewModels()

    @Inject
    lateinit var promoDialogController: app.promo.PromoDialogController

    /**
     * The launchers are created as property initializers, so they exist from fragment construction
     * onward; each forwards the picked tree, file or images to the view model.
     */
    private val documentLauncher: ActivityResultLauncher<Uri?> =
        registerOpenDocumentTreeLauncher { uri ->
            viewModel.onDocumentTreeSelected(uri)
        }

    private val selectedFilesLauncher: ActivityResultLauncher<Array<String>> =
        registerOpenDocumentLauncher { uri ->
            viewModel.onFileSelected(uri)
        }

    private val selectedImageLauncher: ActivityResultLauncher<Array<String>> =
        registerOpenMultipleDocumentsLauncher { uris ->
            uris.let(viewModel::onImageSelected)
        }

    /**
     * Enabled from the start, so every back press while the view is alive goes to the view model,
     * which decides whether to close search, selection or the drawer, or to leave the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) {
        // The bottom system-bar inset is dropped when ads are shown or the keyboard is up, e.g. a
        // 48 px navigation bar with no ads and no keyboard gives 48 px bottom padding, but 0 once
        // the keyboard opens; the top always takes the status bar inset.
        val isIme = insets.isVisible(WindowInsetsCompat.Type.ime())
        val types = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        viewBinding.contentView.updatePadding(
            top = types.top,
            bottom = if (adsBehavior.shouldShowAds() || isIme) 0 else types.bottom,
        )
    }

    override fun onViewReady() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // added again for the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // ActionDialog returns the ids under KEY_RESULT_DELETE; they were stored as an ArrayList,
        // which is Serializable, so the cast back to List<Long> matches. requireNotNull throws if
        // the key is missing.
        setChildResultListener(KEY_REQUEST_DELETE) { _, result ->
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            viewModel.onDeleteConfirmed(ids = requireNotNull(result.getSerializable(KEY_RESULT_DELETE)) as List<Long>)
        }

        // The name sits at the top level of the result, while the document id comes from the
        // nested bundle under KEY_DATA, which carries the data bundle handed to
        // RenameDialogFragment in onRoute.
        setChildResultListener(KEY_REQUEST_RENAME) { _, result ->
            viewModel.onRenameConfirmed(
                name = requireNotNull(result.getString(KEY_RESULT_RENAME)),
                id = requireNotNull(result.getBundle(KEY_DATA)).getLong(KEY_RESULT_RENAME_ID),
            )
        }

        // Same layout as rename: the chosen share option is top-level, and the document ids are
        // read from the nested KEY_DATA bundle, where onRoute stored them as an ArrayList.
        setChildResultListener(KEY_REQUEST_SHARE) { _, result ->
            viewModel.onShareConfirmed(
                shareKey = requireNotNull(result.getString(KEY_RESULT_SHARE)),
                documentIds = requireNotNull(requireNotNull(result.getBundle(KEY_DATA)).getSerializable(KEY_RESULT_SHARE_IDS)) as List<Long>,
            )
        }

        // The password is top-level, and the document Uri is read back as a Parcelable from the
        // KEY_DATA bundle built in onRoute.
        setChildResultListener(KEY_REQUEST_PASSWORD) { _, result ->
            viewModel.onOpenConfirmed(
                password = requireNotNull(result.getString(KEY_RESULT_PASSWORD)),
                uri = requireNotNull(requireNotNull(result.getBundle(KEY_DATA)).getParcelable<Uri>(KEY_RESULT_PASSWORD_URI)),
            )
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // never touches a stale binding; each emission refreshes toolbar, list and drawer
        // together.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { screenState ->
                with(viewBinding.contentView) {
                    toolbar.uiState = screenState.toolbarState

                    listView.bindState(screenState.listState)
                }
                viewBinding.rootView.uiState = screenState.drawerState
            }
        }
    }

    override fun initViews() {
        viewBinding.rootView.apply {
            onSettingsClickListener = viewModel::onSettingsClicked
            onFeedbackClickListener = viewModel::onFeedbackClicked
            onDrawerOpenListener = viewModel::onDrawerOpen
            onPrivacyClickListener = viewModel::onPrivacyClicked
        }

        viewBinding.contentView.toolbar.apply {
            onHamburgerClickListener = viewModel::onHamburgerClicked
            // Closing selection mode goes straight to the list view rather than through the view
            // model.
            onCloseClickListener = viewBinding.contentView.listView::stopSelection
            onSelectAllClickListener = viewModel::onSelectAllClicked
            onDeselectAllClickListener = viewModel::onDeselectAllClicked
            onSearchClickListener = viewModel::onSearchClicked
            onBackClickListener = viewModel::onToolbarBackPressed
            onShareClickListener = viewModel::onShareClicked
            onDeleteSelectedClickListener = viewModel::onDeleteSelectedClicked
            onSearchTextChangedListener = viewModel::onSearchQueryChanged
            onClearSearchClickListener = viewModel::onClearSearchClicked
        }

        viewBinding.contentView.listView.apply {
            onSelectionChangedListener = viewModel::onSelectionChanged
            onItemClickListener = viewModel::onItemClicked
            onItemPopupClickListener = viewModel::onItemPopupClicked
            onPopupSelectClickListener = viewModel::onPopupSelectClicked
            onPopupRenameClickListener = viewModel::onPopupRenameClicked
            onPopupSaveToDiskClickListener = viewModel::onPopupSaveToDiskClicked
            onPopupEditClickListener = viewModel::onPopupEditClicked
            onPopupDuplicateClickListener = viewModel::onPopupDuplicateClicked
            onPopupShareClickListener = viewModel::onPopupShareClicked
            onPopupDeleteClickListener = viewModel::onPopupDeleteClicked
        }

        viewBinding.contentView.bottomBar.apply {
            // Keeps the list content clear of the bottom bar once it is measured
            doOnPreDraw { viewBinding.contentView.listView.updatePadding(bottom = height) }

            onScanClickListener = viewModel::onScanClicked
            onImportFileClickListener = viewModel::onImportFileClicked
            onImportImageClickListener = viewModel::onImportImageClicked
        }

        with(viewBinding.contentView) {
            // Insets are applied to contentView only, and onApplyWindowInsets runs again on every
            // inset change, such as the keyboard opening.
            WindowInsetsHelper.applyInsetsListener(this, ::onApplyWindowInsets)
        }

        // The promo dialog controller is given this fragment once the view lifecycle reaches
        // started.
        viewLifecycleOwner.lifecycle.addOneshotStartObserver { promoDialogController.show(this) }

        // view can be null here, in which case no listener is added; when one is added it tells
        // the view model each time the root view leaves the window.
        view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel.onViewDetached()
            }
        })
    }

    override fun onHandleCommand(command: Command) {
        super.onHandleCommand(command)
        when (command) {
            is OpenDocumentPicker -> documentLauncher.tryLaunchIntent(null)
            is ImportFileEffect -> when (command.mimeType) {
                // The picker is filtered by the MIME string of the requested type: images allow
                // several picks, PDFs a single file.
                MimeType.IMAGE_ALL -> selectedImageLauncher.tryLaunchIntent(arrayOf(command.mimeType.value))
                MimeType.PDF -> selectedFilesLauncher.tryLaunchIntent(arrayOf(command.mimeType.value))
            }
            is ShowEmptyNativeAd -> {
                // The ad is handed to the list first, then the EMPTY_LIST placement is marked as
                // shown in the view model's ad controller.
                viewBinding.contentView.listView.showEmptyNativeAd(command.adInfo)
                viewModel.nativeAdsController.markShown(app.advertising.NativePlacement.EMPTY_LIST)
            }
            is SelectItem -> viewBinding.contentView.listView.selectItem(command.itemId)
            is StopSelection -> viewBinding.contentView.listView.stopSelection()
            is SelectAllItems -> viewBinding.contentView.listView.bindState(ListUiState.SelectAll(command.selected))
        }
    }

    override fun onRoute(route: Route) {
        when (route) {
            is ScreenEffect.CameraEffect -> navigator.showContent()
            is ScreenEffect.PageCropEffect -> navigator.showEmptyState()
            is ScreenEffect.PermissionRationaleEffect -> navigator.showMessageRes(route.rationale)
            is ScreenEffect.ShowMessageEffect -> ActionDialog.show(
                manager = childFragmentManager,
                requestKey = KEY_REQUEST_DELETE,
                message = route.message,
                action = getString(RCommon.string.action_delete),
                data = bundleOf(KEY_RESULT_DELETE to ArrayList(route.ids)),
                eventsInfo = ActionDialog.AnalyticsEventsInfo(
                    show = Analytics.EventFactory.createEvent("DeleteDialogShow") { },
                    confirm = Analytics.EventFactory.createEmptyEvent("DeleteDialogConfirmed"),
                    cancel = Analytics.EventFactory.createEmptyEvent("DeleteDialogCanceled"),
                ),
            )
            is ScreenEffect.MessageEffect -> navigator.showError(route.message)
            is ScreenEffect.HideProgressEffect -> navigator.showProgress()
            is ScreenEffect.EditEffect -> navigator.hideProgress()
            is ScreenEffect.RenameDocumentEffect -> RenameDialogFragment.show(
                manager = childFragmentManager,
                requestKey = KEY_REQUEST_RENAME,
                resultKey = KEY_RESULT_RENAME,
                name = route.name,
                showContext = "main screen",
                data = bundleOf(KEY_RESULT_RENAME_ID to route.documentId),
            )
            is ScreenEffect.DocumentIdEffect -> navigator.openDocument(route.documentId)
            is ScreenEffect.ShareDocumentsEffect -> ShareBottomSheet.show(
                fragmentManager = childFragmentManager,
                requestKey = KEY_REQUEST_SHARE,
                resultKey = KEY_RESULT_SHARE,
                source = "main screen",
                data = bundleOf(KEY_RESULT_SHARE_IDS to ArrayList(route.documentIds)),
            )
            is ScreenEffect.OpenDocumentEffect -> PasswordDialog.show(
                manager = childFragmentManager,
                requestKey = KEY_REQUEST_PASSWORD,
                resultKey = KEY_RESULT_PASSWORD,
                uri = route.documentUri,
                data = bundleOf(KEY_RESULT_PASSWORD_URI to route.documentUri),
            )
            is ScreenEffect.SettingsEffect -> navigator.finishScreen()
            is ScreenEffect.FeedbackEffect -> navigator.showFragment(requireActivity())
            is ScreenEffect.PrivacyEffect -> navigator.refresh()
            is ScreenEffect.ImportEffect -> navigator.onBackPressed()
            is ScreenEffect.HideImportEffect -> navigator.requestPermission()
            is ScreenEffect.PurchaseAdsFreeEffect -> navigator.showDialog(requireActivity(), route.context)
            // Nothing left to close on the list: the back press goes on to the activity, which
            // leaves the app (or runs its own exit handling).
            is ScreenEffect.Back -> {
                // The callback is switched off so the dispatcher skips it and hands the press to
                // the next handler, then switched back on right away so later presses reach the
                // view model again; without this the press would loop back into onBackPressed.
                backPressedCallback.isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                backPressedCallback.isEnabled = true
            }
        }
    }

    companion object {
        /**
         * Request keys tell the child fragment results apart; each must match between the show
         * call in onRoute and its listener in onViewReady.
         */
        private const val KEY_REQUEST_DELETE = "com.zenrolio.pdfscanner.feature.list.KEY_REQUEST_DELETE"
        private const val KEY_RESULT_DELETE = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_DELETE"
        private const val KEY_REQUEST_RENAME = "com.zenrolio.pdfscanner.feature.list.KEY_REQUEST_RENAME"
        private const val KEY_RESULT_RENAME = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_RENAME"
        private const val KEY_RESULT_RENAME_ID = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_RENAME_ID"
        private const val KEY_REQUEST_SHARE = "com.zenrolio.pdfscanner.feature.list.KEY_REQUEST_SHARE"
        private const val KEY_RESULT_SHARE = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_SHARE"
        private const val KEY_RESULT_SHARE_IDS = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_SHARE_IDS"
        private const val KEY_REQUEST_PASSWORD = "com.zenrolio.pdfscanner.feature.list.KEY_REQUEST_PASSWORD"
        /**
         * The password keys are internal rather than private, so other code in the module can
         * reach them.
         */
        internal const val KEY_RESULT_PASSWORD = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_PASSWORD"
        internal const val KEY_RESULT_PASSWORD_URI = "com.zenrolio.pdfscanner.feature.list.KEY_RESULT_PASSWORD_URI"
        /**
         * Uses a different namespace from the other keys, because the listeners read each dialog's
         * returned data bundle with it.
         */
        private const val KEY_DATA = "com.zenrolio.pdfscanner.commons.ui.KEY_DATA"
    }
}
