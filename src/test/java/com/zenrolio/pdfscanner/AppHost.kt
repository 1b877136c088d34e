package com.zenrolio.pdfscanner

import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.zenrolio.pdfscanner.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.os.Looper
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import kotlinx.coroutines.flow.first

/**
 * The part of an Android process start that Robolectric leaves out: the manifest's content providers
 * (Firebase's init provider, androidx.startup's InitializationProvider with the app's initializers), then the
 * manifest's launcher activity.
 */
object AppHost {
    fun startProviders() {
        // Compose's main-thread dispatcher is one per process: a dispatch it had scheduled when the last test's looper
        // was cleared never comes, so it schedules again.
        (androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor] as kotlinx.coroutines.CoroutineDispatcher).let { ui ->
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { ui.javaClass.getDeclaredField(it).apply { isAccessible = true }.setBoolean(ui, false) }
            ui.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable {})
        }
        // androidx.startup keeps one AppInitializer per process (the first test's app and what ran for it): the app's
        // own initializers run again for each test's app; the libraries' ones start process-wide singletons once.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        androidx.startup.AppInitializer.getInstance(app).let { startup ->
            androidx.startup.AppInitializer::class.java.getDeclaredField("mContext").apply { isAccessible = true }.set(startup, app)
            (androidx.startup.AppInitializer::class.java.getDeclaredField("mInitialized").apply { isAccessible = true }.get(startup) as MutableMap<*, *>)
                .keys.removeAll { !(it as Class<*>).name.startsWith("androidx.") }
        }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.zenrolio.pdfscanner.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zenrolio.pdfscanner.androidx-startup")
    }

    /** The app's process-wide singletons start over for each test, as they would in a new process. */
    fun reset() {
        // CameraX takes one configuration per process; the next app's CameraInitializer gives it again. First, as
        // idling the looper runs the test's pending work, which still needs the singletons below.
        androidx.camera.lifecycle.ProcessCameraProvider.shutdown().let { done -> if (!done.isDone) idleUntil { done.isDone } }
        analytics.Analytics2.platform = null
        app.store2.PurchaseClient.instance = null
        com.zenrolio.foundation.android.ApplicationDelegateBase.sharedServices = null
        com.google.android.ump.UserMessagingPlatform::class.java.getDeclaredField("consentInformation")
            .apply { isAccessible = true }.set(null, null)
        // FileProvider keeps its roots per process; each test's app has its own files folder.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** The system's document picker (DocumentsUI), which the app's pickers and folder chooser start. */
    fun installDocumentsUi() {
        val packageManager = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
        val picker = android.content.ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity")
        packageManager.addActivityIfNotPresent(picker)
        packageManager.addIntentFilterForActivity(picker, android.content.IntentFilter(android.content.Intent.ACTION_OPEN_DOCUMENT_TREE).apply { addCategory(android.content.Intent.CATEGORY_DEFAULT) })
        packageManager.addIntentFilterForActivity(picker, android.content.IntentFilter(android.content.Intent.ACTION_OPEN_DOCUMENT, "*/*").apply {
            addCategory(android.content.Intent.CATEGORY_DEFAULT)
            addCategory(android.content.Intent.CATEGORY_OPENABLE)
        })
    }

    /**
     * The device's shared storage as DocumentsUI offers it, answering what DocumentsContract and DocumentFile ask (a
     * plain provider: Robolectric queries providers in the pre-O form, which DocumentsProvider refuses): one folder,
     * whose tree uri the folder picker hands back.
     */
    class SharedStorage : android.content.ContentProvider() {
        val folder get() = java.io.File(context!!.filesDir, "shared").apply { mkdirs() }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) = android.database.MatrixCursor(projection!!).apply {
            val id = DocumentsContract.getDocumentId(uri)
            newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_MIME_TYPE, if (id == FOLDER) Document.MIME_TYPE_DIR else "application/pdf")
                .add(Document.COLUMN_FLAGS, Document.FLAG_DIR_SUPPORTS_CREATE or Document.FLAG_SUPPORTS_WRITE)
        }
        /** DocumentsContract.createDocument: the new document's uri under the "uri" key. */
        override fun call(method: String, arg: String?, extras: android.os.Bundle?) = android.os.Bundle().apply {
            val name = extras!!.getString(Document.COLUMN_DISPLAY_NAME)!!.also { java.io.File(folder, it).createNewFile() }
            putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(extras.getParcelable("uri")!!, name))
        }
        override fun openFile(uri: Uri, mode: String): android.os.ParcelFileDescriptor =
            android.os.ParcelFileDescriptor.open(java.io.File(folder, DocumentsContract.getDocumentId(uri)), android.os.ParcelFileDescriptor.parseMode(mode))
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        companion object {
            /** The folder's document id, as the external storage provider names Documents/Scans. */
            const val FOLDER = "primary:Documents/Scans"
            /** Installs the storage; its folder's tree uri is what the picker hands back. */
            fun install(): Pair<SharedStorage, Uri> = "com.android.externalstorage.documents".let {
                Robolectric.setupContentProvider(SharedStorage::class.java, it) to DocumentsContract.buildTreeDocumentUri(it, FOLDER)
            }
        }
    }

    fun launch(): ActivityController<MainActivity> {
        startProviders()
        installDocumentsUi()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** The documents list once the splash has handed over to it. */
    fun listScreen(activity: MainActivity): app.list.ListFragment {
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentHost) is app.list.ListFragment }
        return activity.supportFragmentManager.findFragmentById(R.id.fragmentHost) as app.list.ListFragment
    }

    fun topKey(activity: android.app.Activity): Any? =
        com.zhuinden.simplestack.navigator.Navigator.getBackstack(activity).getHistory<Any>().last()

    /** A white page image file in the app's cache, as the app's importers leave them. */
    fun pageImage(name: String, width: Int = 60, height: Int = 80): java.io.File {
        val file = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "$name.jpg")
        val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(android.graphics.Color.WHITE)
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /** A saved document, made as the app's importer makes one: a draft from page images, then saved as a PDF. */
    fun makeDocument(pages: Int = 1) = kotlinx.coroutines.runBlocking {
        val component = (org.robolectric.RuntimeEnvironment.getApplication() as app.di.HiltScannerApplication).generatedComponent() as app.di.AppComponent
        val files = (1..pages).map { pageImage("page${System.nanoTime()}") }
        val draft = component.createDocumentFromImagesUseCase.get().execute(app.usecase2.AddFilesToDocument.Params(files, null, -System.currentTimeMillis())).first()
        component.saveDocumentUseCase.get().execute(app.usecase2.CloseDocument.Params(draft)).first()
        Thread.sleep(2)
    }

    /** Runs the main looper (and gives the app's background work real time) until [done], for at most 10 s. */
    fun idleUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        looper.idle()
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            looper.idleFor(java.time.Duration.ofMillis(100))
        }
    }
}
