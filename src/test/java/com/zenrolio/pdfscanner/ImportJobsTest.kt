/*
 * Drives the app's import paths under Robolectric and checks what ends up stored.
 * SharingAppProvider serves temporary files as content URIs, and the pdf and sidewaysPhoto helpers
 * build the files it serves. Intents carrying those URIs either start MainActivity or are handed
 * back as a picker result through pick. Results are read from the documents data store, where
 * savedDocuments keeps positive ids and drafts keeps negative ones. saveInEditor presses Save and
 * reopens the stored PDF, and AppHost.reset runs after every test.
 */
package com.zenrolio.pdfscanner

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.zenrolio.pdfscanner.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Another app's files, shared as content URIs with their name and type, as a file manager shares them. */
class SharingAppProvider : android.content.ContentProvider() {
    override fun onCreate() = true
    /**
     * The type comes from the extension only: a path ending in .pdf is application/pdf, and
     * anything else is reported as image/jpeg.
     */
    override fun getType(uri: Uri) = if (uri.path!!.endsWith(".pdf")) "application/pdf" else "image/jpeg"
    /**
     * The URI path is used directly as a file-system path, which works because share builds the
     * URI from the file's own path. The requested mode is ignored, so the file always opens
     * read-only.
     */
    override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor =
        android.os.ParcelFileDescriptor.open(File(uri.path!!), android.os.ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Projection, selection and sort are ignored: the cursor always has the display-name and size
     * columns and exactly one row for the file.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE)).apply {
            addRow(arrayOf(File(uri.path!!).name, File(uri.path!!).length()))
        }
    override fun insert(uri: Uri, values: android.content.ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        fun share(file: File): Uri {
            // Registers the provider under this authority on each call, so every URI it returns
            // can be resolved.
            Robolectric.setupContentProvider(SharingAppProvider::class.java, "files.sharing.app")
            return Uri.parse("content://files.sharing.app${file.path}")
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class ImportJobsTest {
    @After
    fun tearDown() = AppHost.reset()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes a temporary PDF with the given page count, encrypted only when a password is passed,
     * and returns its shared URI.
     */
    private fun pdf(pages: Int, password: String? = null): Uri {
        val file = File.createTempFile("shared", ".pdf")
        PDDocument().use { document ->
            // Each page a little wider than the one before, so their order can be read back.
            repeat(pages) { document.addPage(PDPage(com.tom_roush.pdfbox.pdmodel.common.PDRectangle(100f + 10 * it, 140f))) }
            // The same password serves as both owner and user password, so the file cannot be
            // opened without it.
            if (password != null) document.protect(StandardProtectionPolicy(password, password, AccessPermission()).apply { encryptionKeyLength = 128 })
            document.save(file)
        }
        return SharingAppProvider.share(file)
    }

    /** A portrait JPEG whose EXIF says it must be turned by 90 degrees to stand upright. */
    private fun sidewaysPhoto(): Uri {
        val file = File.createTempFile("photo", ".jpg")
        AppHost.pageImage("photo", width = 40, height = 100).copyTo(file, overwrite = true)
        // The pixels stay 40 wide and 100 high and only the orientation tag changes, so an
        // importer that honours EXIF yields a 100 by 40 page.
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        return SharingAppProvider.share(file)
    }

    /**
     * Stored documents have positive ids and drafts have negative ones, so an id of zero appears
     * in neither list.
     */
    private fun savedDocuments() = runBlocking {
        val component = (app as app.di.HiltScannerApplication).generatedComponent() as app.di.AppComponent
        component.documentsDataStore.get().getDocuments().first().filter { it.id > 0 }
    }

    private fun drafts() = runBlocking {
        val component = (app as app.di.HiltScannerApplication).generatedComponent() as app.di.AppComponent
        component.documentsDataStore.get().getDocuments().first().filter { it.id < 0 }
    }

    /** Save in the editor once it shows [count] pages: their widths, then the widths of the stored PDF's pages. */
    private fun saveInEditor(activity: MainActivity, count: Int): Pair<List<Int>, List<Int>> {
        val host = { activity.supportFragmentManager.findFragmentById(R.id.fragmentHost) as? app.edit.EditFragment }
        // Waits until the editor holds the expected page count and its pager has finished loading,
        // so the widths below come from ready images.
        AppHost.idleUntil { host()?.viewModel?.pages?.size == count && host()!!.viewModel.pagerState.value !is com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState.Loading }
        // Widths of the filtered page images, in the editor's page order.
        val widths = host()!!.viewModel.pages.map { BitmapFactory.decodeFile(it.filteredImagePath).width }
        // Ids present before Save, so the document that Save adds is the one id missing from this
        // list.
        val before = savedDocuments().map { it.id }
        host()!!.viewBinding.bottomBar.onSaveClickListener()
        AppHost.idleUntil { savedDocuments().any { it.id !in before } }
        // single fails the test if Save stored more than one new document.
        val saved = savedDocuments().single { it.id !in before }
        // Pairs the editor widths with the stored PDF's media-box widths in points; for pdf(4)
        // both lists read 100, 110, 120, 130.
        return widths to PDDocument.load(File(saved.filePath)).use { pdf -> pdf.pages.map { it.mediaBox.width.toInt() } }
    }

    private fun pick(activity: Activity, result: Intent) {
        // Takes the activity the screen started for a result, such as a picker, and answers it
        // with RESULT_OK and the given data.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun `a PDF shared from another app opens in the editor with its pages in order and Save stores them, and is saved at once over another screen`() {
        AppHost.startProviders()
        // A 4-page PDF shared with ACTION_SEND must open the editor and leave exactly one draft of
        // four pages.
        val share = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, pdf(4))
        val controller = Robolectric.buildActivity(MainActivity::class.java, share).setup()
        val activity = controller.get()
        AppHost.idleUntil { AppHost.topKey(activity) == com.zenrolio.pdfscanner.feature.edit.EditScreenKey }
        assertEquals(listOf(4), drafts().map { it.pages.size })

        // A second PDF that arrives while the editor is on top is expected to be saved at once as
        // a stored document of two pages.
        controller.newIntent(Intent(Intent.ACTION_VIEW).setDataAndType(pdf(2), "application/pdf"))
        AppHost.idleUntil { savedDocuments().isNotEmpty() }
        assertEquals(listOf(2), savedDocuments().map { it.pages.size })

        val widths = listOf(100, 110, 120, 130)
        // The draft's pages keep their order both in the editor and in the saved PDF, as their
        // widths show.
        assertEquals(widths to widths, saveInEditor(activity, 4))
    }

    @Test
    fun `several images shared at once open in the editor in order, and Save stores them as one PDF`() {
        AppHost.startProviders()
        // Image i of 1..3 is 40 + 10 * i pixels wide, so the expected order reads 50, 60, 70.
        val images = (1..3).map { SharingAppProvider.share(File.createTempFile("shared", ".jpg").also { f -> AppHost.pageImage("shared", width = 40 + 10 * it).copyTo(f, true) }) }
        val share = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg").putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images))
        val activity = Robolectric.buildActivity(MainActivity::class.java, share).setup().get()
        assertEquals(listOf(50, 60, 70) to listOf(50, 60, 70), saveInEditor(activity, 3))
    }

    @Test
    fun `images from the gallery become a draft with upright pages and the editor opens`() {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        list.viewBinding.contentView.bottomBar.onImportImageClickListener()
        AppHost.idleUntil { true }
        // Two separate sideways photos in one ClipData, as a multi-select gallery returns them.
        val result = Intent().apply { clipData = android.content.ClipData.newRawUri(null, sidewaysPhoto()).apply { addItem(android.content.ClipData.Item(sidewaysPhoto())) } }
        pick(activity, result)
        AppHost.idleUntil { AppHost.topKey(activity) == com.zenrolio.pdfscanner.feature.edit.EditScreenKey }
        val pages = drafts().single().pages
        assertEquals(2, pages.size)
        // inJustDecodeBounds reads only the image size, without decoding pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(pages[0].originalImagePath, bounds)
        // The 40 by 100 portrait comes back 100 by 40, which shows the stored original was turned
        // upright.
        assertEquals(100 to 40, bounds.outWidth to bounds.outHeight)
    }

    @Test
    fun `an encrypted PDF from the list asks for its password, refuses a wrong one, and opens with the right one`() {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        list.viewBinding.contentView.bottomBar.onImportFileClickListener()
        AppHost.idleUntil { true }
        // A 2-page PDF that cannot be opened without its password.
        pick(activity, Intent().setData(pdf(2, password = "secret")))
        AppHost.idleUntil { list.childFragmentManager.fragments.any { it is app.dialog3.PasswordDialog } }
        val password = list.childFragmentManager.fragments.filterIsInstance<app.dialog3.PasswordDialog>().single()
        AppHost.idleUntil { true }
        val dialog = password.requireDialog() as androidx.appcompat.app.AlertDialog
        val field = dialog.findViewById<android.widget.EditText>(password.inputId)!!
        field.setText("wrong")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // A wrong password leaves the dialog open, with its confirm button disabled, instead of
        // dismissing it.
        AppHost.idleUntil { !dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).isEnabled }
        assertEquals(true, dialog.isShowing)
        field.setText("secret")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // With the right password the import completes and both pages land in a single draft.
        AppHost.idleUntil { drafts().isNotEmpty() }
        assertEquals(2, drafts().single().pages.size)
    }
}
