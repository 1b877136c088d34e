/*
 * Hosts a document preview screen that forwards toolbar, pager and bottom bar input to
 * PreviewViewModel and renders the name, page position and pager state it publishes. The view
 * model answers with commands, which open the overflow menu or the folder picker, and routes,
 * which drive the navigator or open the rename, delete and share dialogs. Each dialog reports back
 * through a child fragment result listener registered in onViewReady under the same request key
 * passed to it in onRoute. The document is queried again on each lifecycle start.
 */
package preview

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.FragmentViewBinder
import app.binding2.FragmentViewLifecycleDelegate
import androidx.activity.result.contract.ActivityResultContracts
import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.ShareBottomSheet
import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.preview.R
import com.zenrolio.pdfscanner.feature.preview.databinding.FragmentPreviewBinding
import app.dialog3.RenameDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import menu.DispatchMenuActionUseCase
import ui.menu.popup.IconPopupMenu
import ui.addBackPressCallback
import ui.setChildResultListener
import ui.tryLaunchIntent

class PreviewFragment : HiltBaseFragment<PreviewViewModel, PreviewView>() {
   private val viewBinding: FragmentPreviewBinding by FragmentViewLifecycleDelegate (FragmentViewBinder (FragmentPreviewBinding::class.java)::bind)
   override val viewModel: PreviewViewModel by viewModels <PreviewViewModel>()
   /**
    * AndroidX only allows this registration while the fragment is being created, so it has to stay
    * a property initializer and not move into a view callback; a cancelled picker delivers a null
    * Uri, which is passed on unchanged.
    */
   private val uriLauncher = registerForActivityResult (ActivityResultContracts.OpenDocumentTree ()) { uri ->
      viewModel.onFolderPicked (uri)
   }
   override fun onViewReady () {
      addBackPressCallback {
         viewModel.onBackPressed ()
      }
      // Each request key here must match the one handed to the matching dialog in onRoute, or that
      // dialog's result is never delivered.
      setChildResultListener (KEY_REQUEST_RENAME, RenameResultListener (this))
      setChildResultListener (KEY_REQUEST_DELETE, DocumentLoadListener (this))
      setChildResultListener (KEY_REQUEST_SHARE, ShareResultListener (this))
   }
   override fun observeViewModel() {
      super.observeViewModel()
      with(viewModel) {
         // Tied to the view lifecycle, so collection ends when the view is destroyed and does not
         // outlive the binding.
         viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled on stop and run again on each start, and launchIn(this) puts
            // all three collectors in that scope so they stop and restart together.
            viewLifecycleOwner.repeatOnLifecycle (Lifecycle.State.STARTED) {
               documentNameFlow.onEach {
                  viewBinding.toolbar.titleText = it
               }.launchIn (this);
               navigationState.onEach {
                  // A value emitted here reaches the pager only while the view is at least
                  // started.
                  viewBinding.pager.pendingPageIndex = it
               }.launchIn (this);
               pagerStateFlow.onEach {
                  viewBinding.pager.uiState = it
               }.launchIn (this)
            }
         }
      }
   }
   override fun onHandleCommand (command: Command) {
      super.onHandleCommand (command)
      when (command) {
         is ShowMenuCommand -> {
            // The popup is anchored to the toolbar's menu anchor and aligned to its end edge.
            IconPopupMenu (
               viewBinding.toolbar.context,
               viewBinding.toolbar.menuAnchorView,
               Gravity.END)
               .apply {
                  inflate (R.menu.menu_preview)
                  // Menu item clicks are handed to DispatchMenuActionUseCase with the toolbar, not
                  // routed through the view model.
                  setOnMenuItemClickListener (DispatchMenuActionUseCase (viewBinding.toolbar))
                  show ()
               }
         }
         is OpenPickerCommand -> uriLauncher.tryLaunchIntent (null)
      }
   }
   override fun initViews() {
      // These method references are assigned on each call, so the view model receives every user
      // action directly.
      viewBinding.toolbar.onCloseClickListener = viewModel::onBackPressed
      viewBinding.toolbar.onRenameClickListener = viewModel::onRenameClicked
      viewBinding.toolbar.onSaveToDiskClickListener = viewModel::onSaveToDiskClicked
      viewBinding.toolbar.onDuplicateClickListener = viewModel::onDuplicateClicked
      viewBinding.toolbar.onDeleteClickListener = viewModel::onDeleteClicked
      viewBinding.toolbar.onMenuClickListener = viewModel::onMenuClicked
      viewBinding.pager.onPageSelectedListener = viewModel::onPageSelected
      viewBinding.bottomBar.onEditClickListener = viewModel::onEditClicked
      viewBinding.bottomBar.onShareClickListener = viewModel::onShareClicked
   }
   public override fun onLifecycleStarted () {
      // Runs on every start, so returning to this screen reloads the document.
      viewModel.query ()
   }
   override fun onRoute (route: Route) {
      when (route) {
         is MessageError -> navigator.showLoading (route.message)
         is HideLoadingRoute, is DuplicateFinishedRoute -> navigator.hideLoading()
         is ShowLoadingRoute, is DocumentDeletedRoute -> navigator.goBack()
         is EditScreenRoute -> navigator.openEditor()
         is ShowRenameDialogRoute -> RenameDialogFragment.show (
            childFragmentManager,
            KEY_REQUEST_RENAME,
            KEY_RESULT_RENAME,
            viewModel.documentNameFlow.value,
            "preview mode",
            Bundle.EMPTY
         )

         is ShowDeleteDialogRoute -> ActionDialog.show (
            childFragmentManager,
            KEY_REQUEST_DELETE,
            getString (R.string.pdf_dialog_delete_title),
            getString (R.string.pdf_delete_dialog_message),
            Bundle.EMPTY,
            ActionDialog.AnalyticsEventsInfo (
               Analytics.EventFactory.createEvent ("DeleteDialogShow") {
                  // The same "preview mode" context string is passed to the rename and share
                  // dialogs.
                  addParam (createStringParam ("context", "preview mode"))
               },
               Analytics.EventFactory.createEmptyEvent ("DeleteDialogConfirmed"),
               Analytics.EventFactory.createEmptyEvent ("DeleteDialogCanceled")
            )
         )

         is ShowShareRoute -> ShareBottomSheet.show (
            childFragmentManager,
            KEY_REQUEST_SHARE,
            KEY_RESULT_SHARE,
            "preview mode",
            Bundle.EMPTY
         )
      }
   }

   companion object {
      // Fragment result keys shared with the rename, delete and share dialogs
      private const val KEY_REQUEST_RENAME = "com.zenrolio.pdfscanner.feature.preview.KEY_REQUEST_RENAME"
      private const val KEY_RESULT_RENAME = "com.zenrolio.pdfscanner.feature.preview.KEY_RESULT_RENAME"
      private const val KEY_REQUEST_DELETE = "com.zenrolio.pdfscanner.feature.preview.KEY_REQUEST_DELETE"
      private const val KEY_REQUEST_SHARE = "com.zenrolio.pdfscanner.feature.preview.KEY_REQUEST_SHARE"
      private const val KEY_RESULT_SHARE = "com.zenrolio.pdfscanner.feature.preview.KEY_RESULT_SHARE"
   }
}
