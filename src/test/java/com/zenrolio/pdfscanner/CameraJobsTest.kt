package com.zenrolio.pdfscanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.view.descendants
import androidx.core.view.drawToBitmap
import app.camera.presentation.CameraFragment
import app.camera.presentation.CameraToolbarActions
import app.camera.presentation.CameraViewModel
import app.camera.presentation.FlashlightToggleHandler
import app.camera.presentation.ZoomInHandler
import app.camera.presentation.ZoomOutHandler
import app.camera.presentation.ZoomSliderHandler
import app.list.ListFragment
import app.pages.CropFragment
import app.dialog3.RationaleDialogFragment
import camera.standin.StandInCamera
import com.zenrolio.pdfscanner.feature.camera.presentation.CameraScreenKey
import com.zenrolio.pdfscanner.main.MainActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class CameraJobsTest {
    @org.junit.After
    fun tearDown() = AppHost.reset()

    /**
     * Read each time, as the current application is a new one in each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The scene the stand-in films: a light 240x320 page in the middle of a dark 480x640 ground, a red mark top left. */
    private fun scene(): File {
        // Page at 120..360 by 160..480 is 240x320 (3:4) centred on (240, 320); the red mark covers
        // 0..60 in both directions.
        val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.rgb(30, 30, 40))
            drawRect(120f, 160f, 360f, 480f, Paint().apply { color = Color.rgb(235, 235, 230) })
            drawRect(0f, 0f, 60f, 60f, Paint().apply { color = Color.RED })
        }
        // A temp JPEG at quality 95, so colours come back close to but not exactly as drawn.
        return File.createTempFile("scene", ".jpg").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
    }

    private fun host(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragmentHost)

    /** The app started with the stand-in camera in place of the device's, camera allowed, scan pressed. */
    private fun cameraScreen(camera: StandInCamera = StandInCamera(scene())): Pair<MainActivity, CameraFragment> {
        // Feature and permission are set before launch, so scan goes straight to the camera screen
        // with no request.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = AppHost.launch().get()
        ProcessCameraProvider.shutdown().let { done -> AppHost.idleUntil { done.isDone } }
        ProcessCameraProvider.configureInstance(StandInCamera.config(camera))
        AppHost.listScreen(activity).viewBinding.contentView.bottomBar.onScanClickListener()
        AppHost.idleUntil { host(activity) is CameraFragment }
        val fragment = host(activity) as CameraFragment
        // The screen is ready for the tests only once its view model has a camera.
        AppHost.idleUntil { fragment.viewModel.currentCamera != null }
        return activity to fragment
    }

    @Test
    fun `scan asks for the camera permission, a refusal is explained with a way to the settings, a grant opens the camera`() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        val bottomBar = list.viewBinding.contentView.bottomBar
        bottomBar.onScanClickListener()
        // The request is made after queued work runs; only CAMERA is asked for.
        AppHost.idleUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The refusal is delivered straight to the activity, as the system would after its dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        bottomBar.onScanClickListener()
        // A scan after the refusal shows the rationale dialog in the list's child fragment
        // manager.
        AppHost.idleUntil { list.childFragmentManager.findFragmentByTag("RationaleDialogFragment") != null }
        val dialog = (list.childFragmentManager.findFragmentByTag("RationaleDialogFragment") as RationaleDialogFragment).dialog as AlertDialog
        assertEquals(app.getString(R.string.camera_permission_explanation), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Cleared so the next started activity read below is the one the settings button starts.
        shadowOf(activity).clearNextStartedActivities()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply { assertEquals(app.getString(R.string.settings), text.toString()) }.performClick()
        AppHost.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen is opened for this app through a package URI.
        assertEquals("package:${app.packageName}", settings.dataString)

        // Once granted, the same scan button opens the camera screen, seen as the top key of the
        // history.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        bottomBar.onScanClickListener()
        AppHost.idleUntil { AppHost.topKey(activity) == CameraScreenKey }
        assertEquals(CameraScreenKey, AppHost.topKey(activity))
    }

    @Test
    fun `the camera's frames show the page's outline over the preview, upright and in place`() {
        val (_, fragment) = cameraScreen()
        val vm = fragment.viewModel
        AppHost.idleUntil { vm.currentState.docShape != null }
        val shape = vm.currentState.docShape!!.let { listOf(it.topLeft, it.topRight, it.bottomRight, it.bottomLeft) }
        val (left, right) = shape.minOf { it.x } to shape.maxOf { it.x }
        val (top, bottom) = shape.minOf { it.y } to shape.maxOf { it.y }
        // The outline's bounding box is compared with the preview size, not with the frame.
        val size = vm.previewInfo!!.size
        // The preview shows the frame's middle at one scale: the page keeps its 3:4 and its centre.
        assertTrue("$shape in $size", abs((right - left) / (bottom - top) - 0.75f) < 0.05f)
        assertTrue("$shape in $size", abs((left + right) / 2 - size.width / 2f) < size.width * 0.03f)
        assertTrue("$shape in $size", abs((top + bottom) / 2 - size.height / 2f) < size.height * 0.03f)
        // The outline is drawn over the preview.
        val edge = { fragment.requireView().drawToBitmap().getPixel(left.toInt(), ((top + bottom) / 2).toInt()) or 0xFF000000.toInt() }
        // The outline may need several frames to be drawn in the expected colour.
        AppHost.idleUntil { edge() == Color.rgb(0x21, 0x96, 0xF3) }
        assertEquals(Color.rgb(0x21, 0x96, 0xF3), edge())
    }

    @Test
    fun `capture saves the picture upright, crop cuts the sheet, and the editor saves it as a PDF`() {
        val (activity, fragment) = cameraScreen()
        val host = fragment.viewModel.navigationStateHolder
        fragment.viewModel.onCaptureClicked()
        AppHost.idleUntil { host(activity) is CropFragment }
        // The picture the capture saved, read from the file held by the navigation state.
        val picture = BitmapFactory.decodeFile(host.file.path)
        // 960x1280 is the scene doubled in each direction, so scene points double: the mark spans
        // 0..120, the page 240..720 by 320..960.
        assertEquals(960 to 1280, picture.width to picture.height)
        // The red mark is top left, the page in the middle, the ground around it.
        assertEquals(Color.RED, picture.getPixel(30, 30).let { Color.rgb(Color.red(it) / 128 * 255, Color.green(it) / 128 * 255, Color.blue(it) / 128 * 255) })
        // (480, 640) is the page's centre and bright; (100, 640) lies left of the page's edge at
        // 240, on the dark ground.
        assertTrue(Color.red(picture.getPixel(480, 640)) > 200 && Color.red(picture.getPixel(100, 640)) < 60)
        val crop = host(activity) as CropFragment
        AppHost.idleUntil { crop.viewModel.cropStateFlow.value is com.zenrolio.pdfscanner.feature.crop.widget.crop.CropViewUiState.CropReady }
        val area = crop.viewModel.cropShape.area
        // The detected crop's left edge near 240 and bottom near 960 match the page's doubled
        // edges, within 12 px.
        assertTrue("$area", abs(area.topLeftPoint.x - 240) < 12 && abs(area.bottomRightPoint.y - 960) < 12)

        crop.viewBinding.bottomBar.onApplyClickListener()
        // Apply moves to the editor, ready once its pager has a result.
        AppHost.idleUntil { (host(activity) as? app.edit.EditFragment)?.viewModel?.pagerState?.value is com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState.Result }
        val edit = host(activity) as app.edit.EditFragment
        assertEquals(1, edit.viewModel.pages.size)
        edit.viewBinding.bottomBar.onSaveClickListener()
        val component = (app as app.di.HiltScannerApplication).generatedComponent() as app.di.AppComponent
        // Reads the documents store afresh on each call, counting only documents with a positive
        // id.
        val saved = { kotlinx.coroutines.runBlocking { component.documentsDataStore.get().getDocuments().first() }.filter { it.id > 0 } }
        AppHost.idleUntil { saved().isNotEmpty() }
        // One page, the sheet cut out of the picture (3:4).
        val pages = com.tom_roush.pdfbox.pdmodel.PDDocument.load(File(saved().single().filePath)).use { pdf -> pdf.pages.map { it.mediaBox } }
        // One page whose width to height is 0.75, the sheet's ratio, within 0.05.
        assertTrue("$pages", pages.size == 1 && abs(pages[0].width / pages[0].height - 0.75f) < 0.05f)
    }

    @Test
    fun `tap focuses, torch and zoom reach the camera control, close goes back to the list`() {
        // The camera is kept so its recorded focus, torch and zoom can be checked.
        val camera = StandInCamera(scene())
        val (activity, fragment) = cameraScreen(camera)
        val vm = fragment.viewModel
        val preview = (fragment.requireView() as android.view.ViewGroup).descendants.filterIsInstance<androidx.camera.view.PreviewView>().first()
        // A down and an up at (100, 150) make a tap on the preview.
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { preview.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, 100f, 150f, 0)) }
        assertEquals(android.graphics.PointF(100f, 150f), vm.currentState.focusPoint)
        assertTrue(camera.lastFocus != null)

        assertTrue(vm.currentState.isFlashlightVisible)
        FlashlightToggleHandler(vm).invoke()
        AppHost.idleUntil { vm.currentState.isFlashlightOn }
        assertEquals(1, camera.torch.value)
        FlashlightToggleHandler(vm).invoke()
        AppHost.idleUntil { !vm.currentState.isFlashlightOn }
        assertEquals(0, camera.torch.value)
        ZoomSliderHandler(vm).invoke(0.5f)
        AppHost.idleUntil { vm.currentState.zoomRatio == 0.5f }
        ZoomInHandler(0, vm).invoke()
        // One zoom-in step moves the ratio from 0.5 to 0.6; floats are compared within 1e-4.
        AppHost.idleUntil { abs(vm.currentState.zoomRatio - 0.6f) < 1e-4f }
        // The screen's ratio reaches the camera as linear zoom.
        assertEquals(0.6f, camera.zoom.value!!.linearZoom, 1e-4f)
        ZoomOutHandler(0, vm).invoke()
        AppHost.idleUntil { abs(vm.currentState.zoomRatio - 0.5f) < 1e-4f }
        assertEquals(0.5f, camera.zoom.value!!.linearZoom, 1e-4f)

        // The toolbar's close action returns to the documents list.
        CameraToolbarActions(0, vm).invoke()
        AppHost.idleUntil { host(activity) is ListFragment }
        assertTrue(host(activity) is ListFragment)
    }

    @Test
    fun `without a camera the scan says so, and so does the camera screen when no camera opens`() {
        // Permission alone is not enough: with no camera feature declared, scan shows the
        // unavailable toast and opens nothing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = AppHost.launch().get()
        val scan = AppHost.listScreen(activity).viewBinding.contentView.bottomBar.onScanClickListener
        scan()
        AppHost.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.error_camera_unavailable), ShadowToast.getTextOfLatestToast())
        // The device reports a camera, but none opens.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        scan()
        // Both the screen and its own message are waited for, as the earlier toast is still the
        // latest until the new one comes.
        AppHost.idleUntil { host(activity) is CameraFragment && ShadowToast.getTextOfLatestToast() == app.getString(R.string.camera_unavailable_error_message) }
        assertEquals(app.getString(R.string.camera_unavailable_error_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `a capture the camera refuses leaves the screen usable with an error message`() {
        val (_, fragment) = cameraScreen()
        // Unbinding every use case leaves the capture nothing to run on, so it fails.
        ProcessCameraProvider.getInstance(app).get().unbindAll()
        fragment.viewModel.onCaptureClicked()
        AppHost.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast())
        // The failure also clears the taking-picture flag, so capture can be pressed again.
        assertEquals(false, fragment.viewModel.currentState.isTakingPicture)
    }

    @Test
    fun `a capture the camera never answers times out with an error message and leaves the screen usable`() {
        val (_, fragment) = cameraScreen(StandInCamera(scene()).apply { holdPictures = true })
        fragment.viewModel.onCaptureClicked()
        // Looper time is moved to 100 ms short of the capture timeout; the capture is still
        // running and no toast has shown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(CameraViewModel.CAPTURE_TIMEOUT.inWholeMilliseconds - 100))
        assertEquals(true to null, fragment.viewModel.currentState.isTakingPicture to ShadowToast.getTextOfLatestToast())
        // Past the timeout the capture gives up with the camera-unavailable message and clears the
        // flag.
        AppHost.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.camera_unavailable_error_message), ShadowToast.getTextOfLatestToast())
        assertEquals(false, fragment.viewModel.currentState.isTakingPicture)
    }
}
