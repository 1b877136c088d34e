/*
 * Drives the crop and filters screens end to end under Robolectric and checks the geometry and
 * image filters behind them. Each screen test builds a stored one-page document through the app's
 * own use cases and opens the editor on it. It then waits with AppHost.idleUntil for the view
 * models to settle before pressing bottom-bar buttons, and teardown resets AppHost after every
 * test. Generated JPEG photos of a light quadrilateral on a dark ground give known corners and
 * known pixel levels to compare against. Two tests call the convex check, the corner orderer and
 * the filter factory directly, with no screen.
 */
package com.zenrolio.pdfscanner

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import app.edit.EditFragment
import app.pages.CropFragment
import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropViewUiState
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.math.hypot

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [CropFiltersJobsTest.NoMagnifier::class])
class CropFiltersJobsTest {
    /** The platform magnifier needs a window surface, which Robolectric does not make. */
    @org.robolectric.annotation.Implements(android.widget.Magnifier::class)
    class NoMagnifier {
        /**
         * Only these two platform methods are replaced; each takes the same parameters as the real
         * one and does nothing.
         */
        @org.robolectric.annotation.Implementation
        protected fun show(x: Float, y: Float, mx: Float, my: Float) = Unit
        @org.robolectric.annotation.Implementation
        protected fun dismiss() = Unit
    }

    /**
     * Runs after every test, pass or fail, so the next one starts from AppHost's reset state.
     */
    @After
    fun tearDown() = AppHost.reset()

    /**
     * Looked up on every access instead of cached, so it follows the application Robolectric
     * creates for the current test; the cast requires that application to be
     * HiltScannerApplication.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as app.di.HiltScannerApplication).generatedComponent() as app.di.AppComponent
    /**
     * Blocks for the first emission of the documents flow, which gives a snapshot of the stored
     * list; callers poll it inside idleUntil to wait for asynchronous saves.
     */
    private fun stored() = runBlocking { component.documentsDataStore.get().getDocuments().first() }

    /**
     * Navigation swaps the fragment in R.id.fragmentHost asynchronously, so this waits until it is
     * of the wanted type before casting; reading it at once could return the previous screen.
     */
    private fun <T> screen(activity: android.app.Activity, type: Class<T>): T {
        val fm = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
        AppHost.idleUntil { type.isInstance(fm.findFragmentById(R.id.fragmentHost)) }
        return type.cast(fm.findFragmentById(R.id.fragmentHost))
    }

    /** The editor on a stored document of one [page] image, made as AppHost.makeDocument makes one. */
    private fun editor(activity: com.zenrolio.pdfscanner.main.MainActivity, page: File = AppHost.pageImage("page")): EditFragment {
        // The list screen is brought up first, and its view model is what opens the editor below.
        val list = AppHost.listScreen(activity)
        runBlocking {
            // Builds a draft from the one image, with null and -1L as the other parameters, then
            // saves it; each use case flow is collected only for its first value.
            val draft = component.createDocumentFromImagesUseCase.get().execute(app.usecase2.AddFilesToDocument.Params(listOf(page), null, -1L)).first()
            component.saveDocumentUseCase.get().execute(app.usecase2.CloseDocument.Params(draft)).first()
        }
        AppHost.idleUntil { stored().isNotEmpty() }
        // Opens the editor as the list popup's edit action does, with the stored id and empty
        // values for the DocItem's other fields.
        list.viewModel.onPopupEditClicked(app.listing.DocListItem.DocItem(stored().single().id, File(""), "", "", "", true))
        val edit = screen(activity, EditFragment::class.java)
        // Waits until pages are loaded and the pager has left Loading, so callers can use the
        // bottom bar and page list right away.
        AppHost.idleUntil { edit.viewModel.pages.isNotEmpty() && edit.viewModel.pagerState.value !is PagerUiState.Loading }
        return edit
    }

    /** A light quadrilateral with [corners] (TL, TR, BR, BL) on a dark 400x600 ground. */
    private fun photo(vararg corners: PointF, ground: Int = Color.rgb(30, 30, 40), paper: Int = Color.rgb(235, 235, 230)): File {
        // The polygon is filled with anti-aliasing and saved as JPEG at quality 95, so its edges
        // are soft and detected corners are compared with a tolerance.
        val bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(ground)
        // The path visits the corners in the given order and closes back to the first, so they
        // must go around the shape or the fill crosses itself.
        val path = Path().apply { moveTo(corners[0].x, corners[0].y); corners.drop(1).forEach { lineTo(it.x, it.y) }; close() }
        canvas.drawPath(path, Paint().apply { color = paper; isAntiAlias = true })
        return File.createTempFile("photo", ".jpg").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } }
    }

    /**
     * Sends down at from, one move to to and up at to, all with time 0 and meta state 0, then
     * idles the main looper so touch handlers and posted updates run before the caller reads
     * state.
     */
    private fun drag(view: android.view.View, from: PointF, to: PointF) {
        listOf(android.view.MotionEvent.ACTION_DOWN to from, android.view.MotionEvent.ACTION_MOVE to to, android.view.MotionEvent.ACTION_UP to to)
            .forEach { (action, p) -> view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, p.x, p.y, 0)) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun `one image added from the editor opens crop with the drawn borders detected, rotated left, and apply stores the page cut upright`() {
        val activity = AppHost.launch().get()
        val edit = editor(activity)
        // Photo pixel corners in TL, TR, BR, BL order, the order photo draws and the detected
        // corners are compared in.
        val drawn = arrayOf(PointF(60f, 80f), PointF(340f, 100f), PointF(330f, 520f), PointF(70f, 500f))
        edit.viewBinding.bottomBar.onAddPageClickListener()
        AppHost.idleUntil { edit.childFragmentManager.fragments.any { it is com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet } }
        val sheet = edit.childFragmentManager.fragments.filterIsInstance<com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet>().single()
        // Runs the same click function the sheet uses on the item whose key ends with
        // KEY_ADD_PAGE_IMAGE, which starts an image picker for result.
        com.zenrolio.pdfscanner.commons.ui.bottomsheet.ItemClickFunction(sheet).invoke(sheet.items!!.single { it.key.endsWith("KEY_ADD_PAGE_IMAGE") })
        AppHost.idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picked photo comes back as a content Uri in the result's data, as a single chosen
        // image.
        val uri = SharingAppProvider.share(photo(*drawn))
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))

        val crop = screen(activity, CropFragment::class.java)
        AppHost.idleUntil { crop.viewModel.cropStateFlow.value is CropViewUiState.CropReady }
        val area = crop.viewModel.cropShape.area
        val found = listOf(area.topLeftPoint, area.topRightPoint, area.bottomRightPoint, area.bottomLeftPoint)
        // Each detected corner must lie within 12 px of the drawn one; pairing by position means
        // correct points in the wrong order also fail.
        found.zip(drawn).forEach { (f, d) -> assertTrue("$f near $d", hypot(f.x - d.x, f.y - d.y) < 12) }

        // A corner dragged inside the shape makes it concave: apply refuses it with a message.
        val border = crop.viewBinding.cropView.let { v -> (0 until v.childCount).map(v::getChildAt) }
            .filterIsInstance<com.zenrolio.pdfscanner.feature.crop.widget.border.CropBorderView>().single()
        // The drag uses the ready state's cropCoords, the corners as the view shows them, not
        // cropShape.area, which was compared with photo pixels above.
        val shown = (crop.viewModel.cropStateFlow.value as CropViewUiState.CropReady).cropCoords
        val from = PointF(shown.topLeftPoint.x + 2, shown.topLeftPoint.y + 2)
        // Ends at 70% of the bottom-right point plus 2 px; with bottom-right at (300, 500) the
        // top-left corner goes to (212, 352), inside the shape, which makes it concave.
        val to = PointF(shown.bottomRightPoint.x * 0.7f + 2, shown.bottomRightPoint.y * 0.7f + 2)
        drag(border, from, to)
        crop.viewBinding.bottomBar.onApplyClickListener()
        AppHost.idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(com.zenrolio.pdfscanner.feature.crop.R.string.crop_area_is_not_convex), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // After the refusal the state is still CropReady, so the screen stays open for another
        // try.
        assertTrue(crop.viewModel.cropStateFlow.value is CropViewUiState.CropReady)
        // Dragging back restores the convex shape before rotating.
        drag(border, to, from)

        // Rotate left turns the image and the borders with it; apply cuts the page on its side.
        crop.viewBinding.bottomBar.onRotateLeftClickListener()
        // Rotation finishes asynchronously, so this waits both for -90 degrees and for the state
        // to be ready again.
        AppHost.idleUntil { crop.viewModel.imageRotationDegrees == -90f && crop.viewModel.cropStateFlow.value is CropViewUiState.CropReady }
        // Each turned corner takes the place it turns into: the top-left one is left of top-right and above bottom-left.
        val turned = crop.viewModel.cropShape.area
        assertTrue("$turned", turned.topLeftPoint.x < turned.topRightPoint.x && turned.topLeftPoint.y < turned.bottomLeftPoint.y)
        crop.viewBinding.bottomBar.onApplyClickListener()
        // Apply returns to the editor, which then holds the original page and the new one.
        AppHost.idleUntil { AppHost.topKey(activity) == com.zenrolio.pdfscanner.feature.edit.EditScreenKey }
        val back = screen(activity, EditFragment::class.java)
        AppHost.idleUntil { back.viewModel.pages.size == 2 }
        // The newly added page is taken to be the one with the largest id.
        val page = BitmapFactory.decodeFile(back.viewModel.pages.maxBy { it.id }.croppedImagePath)
        // The drawn quad's top edge is 280 px and its bottom edge 260 px, about 270; its left and
        // right edges are 420 px each; turned left, the page is about 420 wide and 270 high, each
        // within 12 px.
        assertTrue("${page.width}x${page.height}", kotlin.math.abs(page.width - 420) < 12 && kotlin.math.abs(page.height - 270) < 12)
        // Only the light page is cut out: no dark ground inside its corners.
        listOf(0.1f to 0.1f, 0.9f to 0.1f, 0.5f to 0.5f, 0.1f to 0.9f, 0.9f to 0.9f)
            .forEach { (x, y) -> assertTrue(Color.red(page.getPixel((x * page.width).toInt(), (y * page.height).toInt())) > 200) }
    }

    @Test
    fun `crop corners must make a convex quad of four, and are named by their quadrant around the centre`() {
        // The checker is built on the orderer, so both are exercised with the same four points.
        val orderer = app.detect.DocCoordsOrdererImpl()
        val convex = app.perspective.ConvexQuadChecker(orderer)
        val (tl, tr, br, bl) = listOf(PointF(10f, 10f), PointF(90f, 20f), PointF(80f, 90f), PointF(20f, 80f))
        assertTrue(convex.isConvex(listOf(tl, tr, br, bl)))
        // A fourth point pulled in near the top edge dents the shape, so it is not convex.
        assertEquals(false, convex.isConvex(listOf(tl, tr, PointF(50f, 30f), bl)))
        // Listing br before tr makes edges tl-br and tr-bl cross, which also fails.
        assertEquals(false, convex.isConvex(listOf(tl, br, tr, bl)))
        // Three points are refused.
        assertEquals(false, convex.isConvex(listOf(tl, tr, br)))

        // Shuffled input comes back as DocShape in its constructor order tl, tr, bl, br.
        assertEquals(app.detect.DocShape(tl, tr, bl, br), orderer.order(listOf(br, tl, bl, tr)))
        // The centre of these points is (35, 46.25); both (10, 10) and (30, 5) fall top-left of
        // it, so no order is returned.
        assertEquals(null, orderer.order(listOf(tl, PointF(30f, 5f), br, bl)))
    }

    @Test
    fun `filters from the editor, B&W contrast applied writes a black-and-white page and goes back to the editor`() {
        val activity = AppHost.launch().get()
        // Ground and paper are only about 100 levels apart, so pure black and white pixels only
        // come out if the filter thresholds.
        val gray = photo(PointF(60f, 80f), PointF(340f, 100f), PointF(330f, 520f), PointF(70f, 500f), ground = Color.rgb(90, 90, 100), paper = Color.rgb(200, 200, 190))
        val edit = editor(activity, gray)
        edit.viewBinding.bottomBar.onFiltersClickListener()
        val filters = screen(activity, app.filters.FiltersFragment::class.java)
        AppHost.idleUntil { filters.viewModel.filteredBitmapFlow.value != null }
        // filter_second is looked up by id; the wait that follows checks that it selects
        // BW_CONTRAST.
        filters.viewBinding.bottomBar.findViewById<android.view.View>(com.zenrolio.pdfscanner.feature.filters.R.id.filter_second)!!.performClick()
        AppHost.idleUntil { filters.viewBinding.bottomBar.selectedFilter == app.model.ImageFilter.BW_CONTRAST }
        filters.viewBinding.bottomBar.onApplyClickListener()
        AppHost.idleUntil { AppHost.topKey(activity) == com.zenrolio.pdfscanner.feature.edit.EditScreenKey }
        assertEquals(com.zenrolio.pdfscanner.feature.edit.EditScreenKey, AppHost.topKey(activity))

        val back = screen(activity, EditFragment::class.java)
        // The editor reloads the page after apply, so this waits until the stored filter shows up
        // on it.
        AppHost.idleUntil { back.viewModel.pages.singleOrNull()?.filter == app.model.ImageFilter.BW_CONTRAST }
        val page = back.viewModel.pages.single()
        assertEquals(app.model.ImageFilter.BW_CONTRAST, page.filter)
        val image = BitmapFactory.decodeFile(page.filteredImagePath)
        val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
        val levels = pixels.map { Color.red(it) }
        // Every red level under 40 or over 215 means no mid grays are left; the next check makes
        // sure both ends occur, so an all-white or all-black page fails.
        assertTrue(levels.all { it < 40 || it > 215 })
        assertTrue(levels.any { it < 40 } && levels.any { it > 215 })
    }

    @Test
    fun `each filter runs its effect, original keeps the image, B&W contrast and sketch threshold globally and by neighbourhood, B&W bright grays`() {
        val factory = component.createImageTransformationFactory()
        // Left half gray 100, right half a light warm gray (luma 162).
        fun image() = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(100, 100, 100))
            Canvas(this).drawRect(32f, 0f, 64f, 64f, Paint().apply { color = Color.rgb(170, 160, 150) })
        }
        // Each call filters a fresh image and reads row 32 at x = 8 (deep in the left half), x =
        // 30 (2 px left of the edge at 32) and x = 56 (deep in the right half).
        fun levels(filter: app.model.ImageFilter) = factory.create(filter).transform(image())
            .let { b -> listOf(8, 30, 56).map { x -> b.getPixel(x, 32) }.map { listOf(Color.red(it), Color.green(it), Color.blue(it)) } }
        val original = image()
        // ORIGINAL must return the very same Bitmap object, not a copy.
        assertTrue(original === factory.create(app.model.ImageFilter.ORIGINAL).transform(original))
        // B&W contrast turns the 100 gray black and the light half white, even 2 px from the edge.
        assertEquals(listOf(listOf(0, 0, 0), listOf(0, 0, 0), listOf(255, 255, 255)), levels(app.model.ImageFilter.BW_CONTRAST))
        // B&W bright only removes colour: 100 stays 100, and (170, 160, 150) gives 0.299 × 170 +
        // 0.587 × 160 + 0.114 × 150 ≈ 161.85, rounded to 162.
        assertEquals(listOf(listOf(100, 100, 100), listOf(100, 100, 100), listOf(162, 162, 162)), levels(app.model.ImageFilter.BW_BRIGHT))
        // Sketch keeps flat areas white and draws the edge's dark side as a line.
        assertEquals(listOf(listOf(255, 255, 255), listOf(0, 0, 0), listOf(255, 255, 255)), levels(app.model.ImageFilter.SKETCH))
    }
}
