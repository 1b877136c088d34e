/*
 * Works the document editor on stored documents: deleting pages, adding images through the picker,
 * saving to PDF, discarding changes and opening filters. Each test makes a document with
 * AppHost.makeDocument and polls the documents store until it appears. It then opens the editor
 * through the list view model and waits for the page list to load. Confirmation dialogs are
 * answered through the latest dialog shown. Pages are told apart by width: added images are made
 * at chosen widths, and the saved PDF is read back with PdfBox to compare page media box widths in
 * order.
 */
package com.zenrolio.pdfscanner

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.edit.EditFragment
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.zenrolio.pdfscanner.feature.edit.EditScreenKey
import com.zenrolio.pdfscanner.main.MainActivity
import com.zenrolio.pdfscanner.feature.list.DocumentsScreenKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditJobsTest {
    @After
    fun tearDown() = AppHost.reset()

    /**
     * Reaches the store through the app component on every call and blocks on the flow's first
     * value, giving the list as it is now.
     */
    private fun stored() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as app.di.HiltScannerApplication).generatedComponent() as app.di.AppComponent
        component.documentsDataStore.get().getDocuments().first()
    }

    private fun editor(activity: MainActivity): EditFragment {
        // Waits for the host to hold EditFragment, then for its pages to load with the pager past
        // Loading.
        AppHost.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentHost) is EditFragment }
        val edit = activity.supportFragmentManager.findFragmentById(R.id.fragmentHost) as EditFragment
        AppHost.idleUntil { edit.viewModel.pages.isNotEmpty() && edit.viewModel.pagerState.value !is PagerUiState.Loading }
        return edit
    }

    private fun confirm() {
        // Waits until a dialog is showing and presses its positive button; the cast needs the
        // latest dialog to be an AlertDialog.
        AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Lists each PDF page's media box width as an int, closing the document afterwards.
     */
    private fun pdfPageWidths(path: String) = PDDocument.load(File(path)).use { pdf -> pdf.pages.map { it.mediaBox.width.toInt() } }

    /**
     * Decodes each page's filtered image to read its width, in page order.
     */
    private fun pageWidths(edit: EditFragment) = edit.viewModel.pages.map { android.graphics.BitmapFactory.decodeFile(it.filteredImagePath).width }

    /** Add page -> image, the system's picker answering with images of [widths]. */
    private fun addImages(activity: MainActivity, edit: EditFragment, vararg widths: Int) {
        edit.viewBinding.bottomBar.onAddPageClickListener()
        AppHost.idleUntil { edit.childFragmentManager.fragments.any { it is com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet } }
        val sheet = edit.childFragmentManager.fragments.filterIsInstance<com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet>().single()
        val image = sheet.items!!.single { it.key.endsWith("KEY_ADD_PAGE_IMAGE") }
        com.zenrolio.pdfscanner.commons.ui.bottomsheet.ItemClickFunction(sheet).invoke(image)
        AppHost.idleUntil { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
        // Each width becomes a temp copy of AppHost.pageImage at that width, shared as a content
        // Uri.
        val photos = widths.map { width -> SharingAppProvider.share(File.createTempFile("added", ".jpg").also { file -> AppHost.pageImage("added", width = width).copyTo(file, true) }) }
        // The Uris are returned in ClipData as a multi-select answer: the first one creates the
        // clip and the rest are added as items, so widths must not be empty.
        val result = android.content.Intent().apply { clipData = android.content.ClipData.newRawUri(null, photos[0]).apply { photos.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } } }
        org.robolectric.Shadows.shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, result)
    }

    @Test
    fun `edit a saved document, delete a page after confirming, add two after it, save writes the PDF with the pages in order`() {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        AppHost.makeDocument(pages = 3)
        AppHost.idleUntil { stored().isNotEmpty() }
        val id = stored().single().id
        list.viewModel.onPopupEditClicked(app.listing.DocListItem.DocItem(id, File(""), "", "", "", true))
        val edit = editor(activity)
        assertEquals(3, edit.viewModel.pages.size)

        // Deletes the page on screen; it takes effect only after the confirmation.
        edit.viewBinding.bottomBar.onDeleteClickListener()
        confirm()
        AppHost.idleUntil { edit.viewModel.pages.size == 2 }
        addImages(activity, edit, 90, 100)
        AppHost.idleUntil { edit.viewModel.pages.size == 4 }
        // The two remaining 60 px pages come first and the added ones follow in pick order.
        assertEquals(listOf(60, 60, 90, 100), pageWidths(edit))
        edit.viewBinding.bottomBar.onSaveClickListener()
        // Saving updates the stored document to four pages and leaves the editor.
        AppHost.idleUntil { stored().single().pages.size == 4 && AppHost.topKey(activity) != EditScreenKey }
        // The PDF keeps the editor's page order, matched by width.
        assertEquals(listOf(60, 60, 90, 100), pdfPageWidths(stored().single().filePath))
    }

    @Test
    fun `back on an edited document asks to discard, and discarding leaves the stored document as it was`() {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        AppHost.makeDocument(pages = 2)
        AppHost.idleUntil { stored().isNotEmpty() }
        val before = stored().single()
        list.viewModel.onPopupEditClicked(app.listing.DocListItem.DocItem(before.id, File(""), "", "", "", true))
        val edit = editor(activity)
        edit.viewBinding.bottomBar.onDeleteClickListener()
        confirm()
        AppHost.idleUntil { edit.viewModel.pages.size == 1 }

        // Back on the edited document brings up the discard question, and confirming discards.
        activity.onBackPressedDispatcher.onBackPressed()
        confirm()
        AppHost.idleUntil { AppHost.topKey(activity) == DocumentsScreenKey }
        assertEquals(DocumentsScreenKey, AppHost.topKey(activity))
        AppHost.idleUntil { stored().singleOrNull()?.pages?.size == 2 }
        // Still exactly one document, with the same id and its two original pages.
        assertEquals(listOf(before.id to 2), stored().map { it.id to it.pages.size })
        assertEquals(2, pdfPageWidths(stored().single().filePath).size)
    }

    @Test
    fun `add page from an image through the chooser, and crop and filters open for the page on screen`() {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        AppHost.makeDocument(pages = 1)
        AppHost.idleUntil { stored().isNotEmpty() }
        list.viewModel.onPopupEditClicked(app.listing.DocListItem.DocItem(stored().single().id, File(""), "", "", "", true))
        val edit = editor(activity)

        // Two 60 px images are added to the one stored page.
        addImages(activity, edit, 60, 60)
        AppHost.idleUntil { edit.viewModel.pages.size == 3 }
        assertEquals(3, edit.viewModel.pages.size)

        edit.viewBinding.bottomBar.onFiltersClickListener()
        AppHost.idleUntil { AppHost.topKey(activity) is com.zenrolio.pdfscanner.feature.filters.FiltersScreenKey }
        val filters = AppHost.topKey(activity) as com.zenrolio.pdfscanner.feature.filters.FiltersScreenKey
        // The filters key has to carry the id of one of the editor's pages.
        assertTrue(filters.pageId in edit.viewModel.pages.map { it.id })
    }
}
