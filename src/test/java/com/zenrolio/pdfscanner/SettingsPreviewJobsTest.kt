/*
 * Drives MainActivity under Robolectric through the settings screen, the document preview's share,
 * rename, duplicate and delete actions, and the preview's back, save-to-folder and edit actions.
 * Helpers act as a user would where practical: tap clicks a preference row's view, shareAs picks a
 * share format in the bottom sheet, and menuItem clicks an entry of the popup found among all
 * window views. Effects arrive asynchronously, so each step waits with AppHost.idleUntil before
 * asserting, and tearDown resets AppHost after every test.
 */
package com.zenrolio.pdfscanner

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.ListFragment
import app.listing.DocListItem
import app.listing.ListUiState
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.ItemClickFunction
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet
import com.zenrolio.pdfscanner.feature.settings.preference.PreferenceFragment
import com.zenrolio.pdfscanner.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preview.PreviewFragment

@RunWith(RobolectricTestRunner::class)
class SettingsPreviewJobsTest {
    @org.junit.After
    fun tearDown() = AppHost.reset()

    /**
     * A getter, so each use reads the current application's shadow; nextStartedActivity removes
     * the intent it returns, while peekNextStartedActivity leaves it queued.
     */
    private val shadowApp get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun top(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentHost)

    /**
     * Empty unless the state is Content; only document rows are kept, so sizes and indexes count
     * documents only.
     */
    private fun items(list: ListFragment) = (list.viewModel.listState.value as? ListUiState.Content)?.items.orEmpty()
        .filterIsInstance<DocListItem.DocItem>()

    /** The preference list's row for [key], clicked as the user taps it. */
    private fun tap(preferences: PreferenceFragment, key: String) {
        val list: RecyclerView = preferences.listView
        // The adapter maps a key to its row; the keep-screen row is looked up by its title string,
        // so its key equals its title.
        val position = (list.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(key)
        // Scrolling makes the RecyclerView bind a holder for a row that may be off screen; the
        // holder exists only after layout, hence the wait.
        list.scrollToPosition(position)
        AppHost.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // An always-true condition, used to let the work the click queued run before the caller
        // asserts.
        AppHost.idleUntil { true }
    }

    @Test
    fun `settings store a switched setting that the app follows, share the app's link, and go back to the list with the drawer closed`() {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        list.viewBinding.contentView.toolbar.onHamburgerClickListener()
        list.viewBinding.rootView.findViewById<View>(R.id.drawerSettings)!!.performClick()
        AppHost.idleUntil { top(activity) is app.settings.ui.SettingsFragment }
        val preferences = top(activity)!!.childFragmentManager.findFragmentById(R.id.settings_preferences) as PreferenceFragment
        AppHost.idleUntil { preferences.view != null }
        // The list ends with the native ad slot, filled while the app is unpaid.
        preferences.listView.scrollToPosition(preferences.listView.adapter!!.itemCount - 1)
        // The ad container exists only once the last row is bound, so both nullable steps are part
        // of the wait; one child means one ad view.
        AppHost.idleUntil { preferences.preferenceHolder.preference?.adContainer?.childCount == 1 }
        assertEquals(1, preferences.preferenceHolder.preference!!.adContainer!!.childCount)
        val keepScreen = activity.getString(R.string.settings_item_title_keep_screen)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        tap(preferences, keepScreen)
        // The default passed is true, so false can only come from a stored false.
        assertFalse(preferences.preferenceManager.sharedPreferences!!.getBoolean(keepScreen, true))
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        tap(preferences, activity.getString(R.string.key_share_app))
        val chooser = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT; the checks below are on that
        // inner intent.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        assertEquals("https://share.example/app", share.getStringExtra(Intent.EXTRA_TEXT))

        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idleUntil { top(activity) is ListFragment }
        assertEquals(com.zenrolio.pdfscanner.feature.list.DocumentsScreenKey, AppHost.topKey(activity))
        // The drawer the settings were opened from is closed on return, as the list's state has it.
        assertFalse((top(activity) as ListFragment).viewBinding.rootView.isDrawerOpen(android.view.Gravity.START))
    }

    /** The list with one saved document of [pages] pages, and its preview opened by a tap on its row. */
    private fun openPreview(pages: Int): Pair<ListFragment, PreviewFragment> {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        AppHost.makeDocument(pages)
        // Exactly one document must be listed, so index 0 is the one just made; an already
        // populated list would never reach 1.
        AppHost.idleUntil { items(list).size == 1 }
        // The view model's click handler is called directly, not a click on the row.
        list.viewModel.onItemClicked(items(list)[0])
        AppHost.idleUntil { top(activity) is PreviewFragment && (top(activity) as PreviewFragment).view != null }
        return list to top(activity) as PreviewFragment
    }

    private fun shareAs(preview: PreviewFragment, format: Int): Intent {
        // Cleared so the peek below waits for this share's chooser, not one left by an earlier
        // share.
        shadowApp.clearNextStartedActivities()
        preview.viewModel.onShareClicked()
        AppHost.idleUntil { preview.childFragmentManager.fragments.any { it is SingleChoiceBottomSheet } }
        val sheet = preview.childFragmentManager.fragments.filterIsInstance<SingleChoiceBottomSheet>().single()
        // Index 0 gives the PDF share and 1 the JPEG share, as the test below checks.
        ItemClickFunction(sheet).invoke(sheet.items!![format])
        AppHost.idleUntil { shadowApp.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        return shadowApp.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /** The showing popup menu's list (the toolbar's menu), its [index] entry clicked. */
    private fun menuItem(preview: PreviewFragment, index: Int) {
        preview.viewModel.onMenuClicked()
        AppHost.idleUntil { true }
        // WindowManagerGlobal is a hidden framework class reached by reflection; getWindowViews
        // gives the root view of every window, and the popup menu is a window of its own.
        @Suppress("UNCHECKED_CAST")
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            .let { it.javaClass.getMethod("getWindowViews").invoke(it) as List<View> }
        fun find(view: View): android.widget.ListView? = view as? android.widget.ListView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        // The first window holding any ListView is taken, so the popup must be the only such
        // window or another list would be clicked.
        val menu = windows.firstNotNullOf { find(it) }
        // No item view is passed; the position and an id of 0 fire the list's item-click listener
        // for that entry.
        menu.performItemClick(null, index, 0)
        AppHost.idleUntil { true }
    }

    @Test
    fun `preview shows the pages, shares as PDF or JPEG pages, renames, duplicates, and deletes back to the list`() {
        val (list, preview) = openPreview(2)
        val activity = preview.requireActivity() as MainActivity
        val pages = preview.requireView().findViewById<com.zenrolio.pdfscanner.feature.preview.widget.pager.PdfPagesView>(R.id.pdfView)!!
        AppHost.idleUntil { pages.adapter?.itemCount == 2 }
        assertEquals(2, pages.adapter!!.itemCount)

        val pdf = shareAs(preview, 0)
        assertEquals(Intent.ACTION_SEND, pdf.action)
        assertEquals("application/pdf", pdf.type)
        assertEquals("com.zenrolio.pdfscanner.fileprovider", pdf.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        val jpeg = shareAs(preview, 1)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, jpeg.action)
        assertEquals("image/jpeg", jpeg.type)
        // One JPEG per page: two streams for the two-page document.
        assertEquals(2, jpeg.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)

        menuItem(preview, 0)
        val rename = preview.childFragmentManager.fragments.filterIsInstance<app.dialog3.RenameDialogFragment>().single()
        val dialog = rename.requireDialog() as AlertDialog
        // An empty name is tried first: the positive button must leave the dialog open, so blank
        // names are refused.
        dialog.findViewById<EditText>(rename.textViewId)!!.setText("")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idleUntil { true }
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(rename.textViewId)!!.setText("Receipts")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idleUntil { items(list).firstOrNull()?.name == "Receipts" && preview.viewModel.documentNameFlow.value == "Receipts" }
        assertEquals("Receipts", preview.viewModel.documentNameFlow.value)
        assertEquals(listOf("Receipts"), items(list).map { it.name })

        // Entry 2 duplicates the document, so the list grows from one to two.
        menuItem(preview, 2)
        AppHost.idleUntil { items(list).size == 2 }
        assertEquals(2, items(list).size)

        menuItem(preview, 3)
        // A dialog other than the rename one is required, since ShadowDialog may still report the
        // rename dialog as latest until the confirmation shows.
        AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() != dialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idleUntil { top(activity) is ListFragment && items(list).size == 1 }
        assertTrue(top(activity) is ListFragment)
        assertEquals(1, items(list).size)
    }

    @Test
    fun `preview closes to the list, saves to the folder picked, and opens the editor`() {
        val (list, first) = openPreview(1)
        val activity = list.requireActivity() as MainActivity
        first.requireActivity().onBackPressedDispatcher.onBackPressed()
        AppHost.idleUntil { top(activity) is ListFragment }
        assertEquals(com.zenrolio.pdfscanner.feature.list.DocumentsScreenKey, AppHost.topKey(activity))

        list.viewModel.onItemClicked(items(list)[0])
        AppHost.idleUntil { (top(activity) as? PreviewFragment)?.view != null }
        val preview = top(activity) as PreviewFragment
        shadowApp.clearNextStartedActivities()
        // Entry 1 saves to a folder, which first launches the document-tree picker.
        menuItem(preview, 1)
        AppHost.idleUntil { shadowApp.peekNextStartedActivity() != null }
        val picker = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        val (storage, tree) = AppHost.SharedStorage.install()
        // The picker's result reaches the activity with read, write and persistable grant flags,
        // as a document-tree pick returns them.
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().setData(tree)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION))
        val saved = java.io.File(storage.folder, items(list)[0].name)
        AppHost.idleUntil { saved.length() > 0 }
        // A PDF file begins with the %PDF header, so the first four bytes show a PDF was written.
        assertEquals("%PDF", saved.readBytes().take(4).toByteArray().decodeToString())
        // Saving must not start any further activity, such as a share chooser.
        assertEquals(null, shadowApp.peekNextStartedActivity())
        AppHost.idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The document is saved in Documents/Scans", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        preview.viewModel.onEditClicked()
        AppHost.idleUntil { AppHost.topKey(activity) == com.zenrolio.pdfscanner.feature.edit.EditScreenKey }
        assertEquals(com.zenrolio.pdfscanner.feature.edit.EditScreenKey, AppHost.topKey(activity))
    }
}
