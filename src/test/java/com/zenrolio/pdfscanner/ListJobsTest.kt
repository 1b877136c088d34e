/*
 * Checks the document list screen through its view model, toolbar callbacks and row adapter under
 * Robolectric. start launches the app, adds the requested number of documents through AppHost, and
 * waits until that many document rows appear in the list state. items reads those rows whether the
 * state shows the full list or search results. Each test then acts through a callback and waits
 * for the expected state, dialog, started activity or top screen key, and AppHost.reset runs after
 * every test.
 */
package com.zenrolio.pdfscanner

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.list.ListFragment
import app.listing.DocListItem
import app.listing.ListUiState
import app.ui.search.ToolbarUiState
import com.zenrolio.pdfscanner.feature.preview.PreviewScreenKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ListJobsTest {
    @org.junit.After
    fun tearDown() = AppHost.reset()

    /**
     * Only the Content and Search.Results states carry rows. Every other state, such as Empty or
     * Search.Empty, counts as no rows, and the DocItem filter drops any non-document rows.
     */
    private fun items(list: ListFragment) = when (val state = list.viewModel.listState.value) {
        is ListUiState.Content -> state.items
        is ListUiState.Search.Results -> state.items
        else -> emptyList()
    }.filterIsInstance<DocListItem.DocItem>()

    private fun start(documents: Int): ListFragment {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        repeat(documents) { AppHost.makeDocument() }
        AppHost.idleUntil { items(list).size == documents }
        return list
    }

    private fun recycler(list: ListFragment): RecyclerView {
        // Depth-first search: returns the view itself when it is a RecyclerView, otherwise the
        // first RecyclerView found among its children in child order, or null when there is none.
        fun find(view: android.view.View): RecyclerView? = view as? RecyclerView
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(list.viewBinding.contentView.listView)!!
    }

    @Test
    fun `documents show newest first under today, and a tap opens the preview`() {
        val list = start(2)
        val rows = items(list)
        // Each row reports whether it starts a day group; only the first does, so the two
        // documents share one day heading.
        assertEquals(listOf(true, false), rows.map { it.isFirstOfDay })
        assertEquals(list.getString(R.string.today), rows[0].date)
        // The view model's state can be ready before the adapter has bound its rows, so the test
        // also waits on the adapter count.
        AppHost.idleUntil { recycler(list).adapter!!.itemCount == 2 }
        assertEquals(2, recycler(list).adapter!!.itemCount)

        // Tapping the first row, the newest document, must put a preview key holding that
        // document's id on top.
        recycler(list).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.idleUntil { AppHost.topKey(list.requireActivity()) is PreviewScreenKey }
        assertEquals(PreviewScreenKey(rows[0].id), AppHost.topKey(list.requireActivity()))
    }

    @Test
    fun `search from the toolbar keeps the documents whose name matches`() {
        val list = start(2)
        // Index 1 is the older of the two documents, so a match here is not simply the top row.
        val first = items(list)[1]
        list.viewModel.onRenameConfirmed("Invoice march", first.id)
        AppHost.idleUntil { items(list).any { it.name == "Invoice march" } }
        val toolbar = list.viewBinding.contentView.toolbar
        toolbar.onSearchClickListener()
        // The query is lower case while the name starts with a capital, so the test expects
        // matching that ignores case.
        toolbar.onSearchTextChangedListener!!("invoice")
        AppHost.idleUntil { items(list).size == 1 }
        assertEquals(listOf("Invoice march"), items(list).map { it.name })
        // The row is shown under the search toolbar, not squeezed to nothing by it.
        val row = { recycler(list).findViewHolderForAdapterPosition(0)?.itemView?.takeIf { recycler(list).adapter!!.itemCount == 1 } }
        AppHost.idleUntil { (row()?.height ?: 0) > 0 }
        assertTrue(row()!!.height > 0)
        toolbar.onSearchTextChangedListener!!("nothing like it")
        // A query that matches nothing gives the Search.Empty state rather than empty results.
        assertEquals(ListUiState.Search.Empty, list.viewModel.listState.value)
        // Leaving search restores the full list of two rows.
        toolbar.onBackClickListener()
        assertEquals(2, items(list).size)
    }

    @Test
    fun `select all then delete the selected after confirming`() {
        val list = start(2)
        val toolbar = list.viewBinding.contentView.toolbar
        // Choosing select from a row's popup switches the toolbar to its Selection state, where
        // select all and delete are offered.
        list.viewModel.onPopupSelectClicked(items(list)[0])
        AppHost.idleUntil { list.viewModel.toolbarState.value is ToolbarUiState.Selection }
        toolbar.onSelectAllClickListener()
        AppHost.idleUntil { (list.viewModel.toolbarState.value as? ToolbarUiState.Selection)?.allSelected == true }
        toolbar.onDeleteSelectedClickListener()
        // Delete asks for confirmation first; the documents go only after the latest dialog's
        // confirm button is clicked.
        AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idleUntil { list.viewModel.listState.value == ListUiState.Empty }
        assertEquals(ListUiState.Empty, list.viewModel.listState.value)
    }

    @Test
    fun `rename refuses an empty name and stores a new one`() {
        val list = start(1)
        list.viewModel.onPopupRenameClicked(items(list)[0])
        AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val rename = list.childFragmentManager.fragments.filterIsInstance<app.dialog3.RenameDialogFragment>().single()
        val dialog = rename.requireDialog() as AlertDialog
        val field = dialog.findViewById<EditText>(rename.textViewId)!!
        // An empty name must be refused, so the dialog is still showing after confirming.
        field.setText("")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idleUntil { true }
        assertTrue(dialog.isShowing)
        field.setText("Lease")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idleUntil { items(list).firstOrNull()?.name == "Lease" }
        assertEquals("Lease", items(list)[0].name)
    }

    /**
     * Calls the adapter's menu callback directly with the row's document and a menu item id, as
     * picking an entry from that row's popup would.
     */
    private fun menu(list: ListFragment, row: Int, item: Int) {
        // The row's popup menu hands the picked entry to the adapter's item listener.
        val adapter = recycler(list).adapter as app.listing.DocListAdapter
        adapter.onMenuItemClick!!(adapter.itemAt(row) as DocListItem.DocItem, item)
        AppHost.idleUntil { true }
    }

    @Test
    fun `item menu duplicates, shares as PDF, asks for a folder to save to, and opens the editor`() {
        val list = start(1)
        val activity = list.requireActivity()
        menu(list, 0, R.id.docMenuDuplicate)
        AppHost.idleUntil { items(list).size == 2 }
        assertEquals(2, items(list).size)

        menu(list, 0, R.id.docMenuShare)
        // Share opens a single-choice sheet in the list's child fragment manager; picking its
        // first entry is the PDF choice this test expects.
        val sheet = list.childFragmentManager.fragments.filterIsInstance<com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet>().single()
        com.zenrolio.pdfscanner.commons.ui.bottomsheet.ItemClickFunction(sheet).invoke(sheet.items!!.first())
        val shadowApp = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        AppHost.idleUntil { shadowApp.peekNextStartedActivity()?.action == android.content.Intent.ACTION_CHOOSER }
        // The started activity is a chooser, and the actual share intent is wrapped in its
        // EXTRA_INTENT.
        val share = shadowApp.nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, share.action)
        assertEquals("application/pdf", share.type)
        val shared = share.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!
        // The PDF is shared through the app's own file provider authority.
        assertEquals("com.zenrolio.pdfscanner.fileprovider", shared.authority)

        // Empties the queue of started activities so the next check sees only what Save starts.
        shadowApp.clearNextStartedActivities()
        menu(list, 0, R.id.docMenuSave)
        AppHost.idleUntil { shadowApp.peekNextStartedActivity() != null }
        // Saving asks the user for a folder through the system document-tree picker.
        assertEquals(android.content.Intent.ACTION_OPEN_DOCUMENT_TREE, shadowApp.nextStartedActivity.action)

        menu(list, 0, R.id.docMenuEdit)
        AppHost.idleUntil { AppHost.topKey(activity) == com.zenrolio.pdfscanner.feature.edit.EditScreenKey }
        assertEquals(com.zenrolio.pdfscanner.feature.edit.EditScreenKey, AppHost.topKey(activity))
    }

    @Test
    fun `drawer entries open settings and feedback, show remove ads while unpaid, and the promoted apps open their store page`() {
        // No documents are needed, so start waits for an empty row list.
        val list = start(0)
        val activity = list.requireActivity()
        list.viewBinding.contentView.toolbar.onHamburgerClickListener()
        AppHost.idleUntil { true }
        val drawer = list.viewBinding.rootView
        // The remove-ads entry is visible because no purchase has been made in this test.
        assertEquals(android.view.View.VISIBLE, drawer.findViewById<android.view.View>(R.id.drawerAdFree)!!.visibility)
        val apps = drawer.findViewById<android.view.ViewGroup>(R.id.cross_promo)!!
        // The promoted-apps block holds nine child views; the second one is checked for its title
        // and its click.
        assertEquals(9, apps.childCount)
        assertEquals("Audio Editor", (apps.getChildAt(1) as promoapps.CrossPromotionAppView).titleView.text.toString())
        apps.getChildAt(1).performClick()
        // Clicking the promoted app opens its store page with a referrer naming this app and the
        // drawer campaign, and logs a CrossPromotionAppClick event.
        assertEquals("https://play.google.com/store/apps/details?id=com.zenrolio.audioeditor&referrer=utm_source%3Dcom.zenrolio.pdfscanner%26utm_campaign%3DCrossPromotionDrawer",
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(app.logging.EventLogger.events.any { it.first.name == "CrossPromotionAppClick" })
        drawer.findViewById<android.view.View>(R.id.drawerFeedback)!!.performClick()
        // Feedback starts a separate FeedbackActivity, while Settings below replaces the top
        // screen key inside MainActivity.
        AppHost.idleUntil { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.component!!.className)
        drawer.findViewById<android.view.View>(R.id.drawerSettings)!!.performClick()
        AppHost.idleUntil { AppHost.topKey(activity) == com.zenrolio.pdfscanner.feature.settings.SettingsScreenKey }
        assertEquals(com.zenrolio.pdfscanner.feature.settings.SettingsScreenKey, AppHost.topKey(activity))
    }
}
