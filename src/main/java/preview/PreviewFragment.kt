package preview

import app.analytics2.AnalyticsParams
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.FragmentViewBinder
import app.binding.FragmentViewBindingProperty
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.ShareBottomSheet
import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.preview.R
import com.zenrolio.pdfscanner.feature.preview.databinding.FragmentPreviewBinding
import app.dialog3.RenameDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import launchers.registerGetContentLauncher
import menu.DispatchMenuActionUseCase
import navigation.ViewCommand
import navigation.ViewRoute
import ui.menu.popup.IconPopupMenu
import ui.addBackPressCallback
import ui.setChildResultListener
import ui.tryLaunch

class PreviewFragment : HiltBaseFragment<PreviewViewModel, PreviewView>() {
   private val viewBinding by FragmentViewBindingProperty (FragmentViewBinder (FragmentPreviewBinding::class.java)::bind)
   override val viewModel by viewModels <PreviewViewModel>()
   /**
    * The launcher is created in a property initializer, so it already exists when
    * OpenPickerCommand is handled.
    */
   private val uriLauncher = registerGetContentLauncher { uri ->
      viewModel.onFolderPicked (uri)
   }
   override fun onViewReady () {
      addBackPressCallback {
         viewModel.onBackPressed ()
      }
      // Bundle.getString returns null when the key is absent, so onRename can receive null.
      setChildResultListener (KEY_REQUEST_RENAME) { bundle ->
         viewModel.onRename (bundle.getString (KEY_RESULT_RENAME))
      }
      // The bundle is ignored: any result posted under KEY_REQUEST_DELETE counts as a confirmed
      // delete.
      setChildResultListener (KEY_REQUEST_DELETE) {
         viewModel.onDeleteConfirmed ()
      }
      // Bundle.getInt returns 0 when the key is absent, so a share result without KEY_RESULT_SHARE
      // reaches onShare as 0.
      setChildResultListener (KEY_REQUEST_SHARE) { bundle ->
         viewModel.onShare (bundle.getInt (KEY_RESULT_SHARE))
      }
   }
   override fun observeViewModel() {
      super.observeViewModel()
      with(viewModel) {
         viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED; it is cancelled
            // on stop and starts again on the next start, so each flow is collected afresh every
            // time.
            viewLifecycleOwner.repeatOnLifecycle (Lifecycle.State.STARTED) {
               documentNameFlow.onEach {
                  viewBinding.toolbar.setTitleText (it)
               }.launchIn (this);
               navigationState.onEach {
                  viewBinding.pager.setPendingPageIndex (it)
               }.launchIn (this);
               pagerStateFlow.onEach {
                  viewBinding.pager.setUiState (it)
               }.launchIn (this)
            }
         }
      }
   }
   override fun handleCommand (command: ViewCommand) {
      super.handleCommand (command)
      when (command) {
         is ShowMenuCommand -> {
            IconPopupMenu (
               viewBinding.toolbar.context,
               viewBinding.toolbar.menuAnchorView,
               Gravity.END)
               .apply {
                  inflate (R.menu.menu_preview)
                  onItemClickListener = DispatchMenuActionUseCase (viewBinding.toolbar)
                  show ()
               }
         }
         is OpenPickerCommand -> uriLauncher.tryLaunch (null)
      }
   }
   override fun initViews() {
      // The toolbar close button and the system back press both call onBackPressed, so the two
      // exits behave the same.
      viewBinding.toolbar.setOnCloseClickListener(viewModel::onBackPressed)
      viewBinding.toolbar.setOnRenameClickListener(viewModel::onRenameClicked)
      viewBinding.toolbar.setOnSaveToDiskClickListener (viewModel::onSaveToDiskClicked)
      viewBinding.toolbar.setOnDuplicateClickListener (viewModel::onDuplicateClicked)
      viewBinding.toolbar.setOnDeleteClickListener (viewModel::onDeleteClicked)
      viewBinding.toolbar.setOnMenuClickListener (viewModel::onMenuClicked)
      viewBinding.pager.setOnPageSelectedListener (viewModel::onPageSelected)
      viewBinding.bottomBar.setOnEditClickListener (viewModel::onEditClicked)
      viewBinding.bottomBar.setOnShareClickListener (viewModel::onShareClicked)
   }
   public override fun onLifecycleStarted () {
      viewModel.query ()
   }
   override fun handleRoute (route: ViewRoute) {
      // The dialogs are added to childFragmentManager with the same request keys that onViewReady
      // listens on through setChildResultListener, so their results come back to those listeners.
      when (route) {
         is MessageError -> navigator.showMessage (route.message)
         is HideLoadingRoute -> navigator.hideLoading()
         is ShowLoadingRoute -> navigator.showLoading()
         is EditScreenRoute -> navigator.close()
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
               Analytics.Event (
                  "DeleteDialogShow",
                  AnalyticsParams().apply { add (param ("context", "preview mode")) }.params
               ),
               Analytics.EventFactory.create ("DeleteDialogConfirmed"),
               Analytics.EventFactory.create ("DeleteDialogCanceled")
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
