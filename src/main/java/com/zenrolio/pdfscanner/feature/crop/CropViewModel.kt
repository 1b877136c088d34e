/*
 * Runs the crop screen for one page image. It keeps the crop corners, rotation, filter and detect
 * status in saved state, and turns them into UI state, bottom-bar state, image-load commands and
 * navigation routes. Rotation changes arrive through a saved-state flow started in init, which
 * turns the current crop corners to fit the new orientation before asking for the image to be
 * loaded again. Submitting runs shape detection on the loaded bitmap to choose the stored detect
 * status, then creates or updates a page depending on the crop mode. Backing out removes what this
 * session created, except when editing, and then cancels.
 */
package com.zenrolio.pdfscanner.feature.crop

import app.advertising.InterstitialAdsController
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dialog.BaseViewModel
import app.files.BitmapSizeDecoder
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.feature.crop.mapping.CropAreaParcelable
import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropBottomBarState
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import mappers.CropMapper
import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropViewUiState
import app.detect.DocCoordsOrderer
import app.detect.DocShapeDetector
import app.model.CropArea
import app.model.DetectStatus
import app.model.Document
import app.model.ImageFilter
import app.model.Page
import app.flow.onEachError
import app.flow.onSuccess
import app.geometry.ImageFitter
import app.imageloader.ImageLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.withContext
import app.logging.Logger
import app.remoteconfig.CropEditHost
import app.pages.CancelRoute
import app.pages.ResultRoute
import app.pages.LoadImage
import app.pages.PageUseCases
import app.platform.DispatcherProvider
import app.platform.StringProvider
import lifecycle.state.SavedStateDelegate
import lifecycle.state.savedStateDelegate
import transform.CropProvider
import app.usecase2.DeletePages
import app.usecase2.GetPage
import app.usecase2.SavePage
import app.usecase2.UpdatePageCrop
import app.perspective.CropAreaValidator
import java.io.File
import kotlin.math.roundToInt

class CropViewModel(
    val useCases: PageUseCases,
    internal val docShapeDetector: DocShapeDetector,
    internal val imageLoader: ImageLoader,
    internal val cropTransformationFactory: CropProvider,
    private val interstitialAdsController: InterstitialAdsController,
    internal val docCoordsOrderer: DocCoordsOrderer,
    internal val cropAreaValidator: CropAreaValidator,
    internal val bitmapSizeDecoder: BitmapSizeDecoder,
    val navigationStateHolder: CropEditHost,
    savedState: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {

    override val stringResolver: StringProvider
        get() = stringProvider

    /**
     * Starts as ImageLoading; each rotation change resets it to ImageLoading, and a failed save
     * sets it to CropReady with the current corners.
     */
    internal val cropState = MutableStateFlow<CropViewUiState>(CropViewUiState.ImageLoading)
    val cropStateFlow = cropState.asStateFlow()

    /**
     * Starts as Detect and then follows the KEY_DETECT_AVAILABLE flow collected in init.
     */
    private val bottomBarState =
        MutableStateFlow<CropBottomBarState>(CropBottomBarState.Detect)
    val bottomBarStateFlow = bottomBarState.asStateFlow()
    
    /**
     * Nullable with no default, so reading it before it is set yields null, and the checkNotNull
     * calls in init and submitCrop then throw IllegalStateException.
     */
    internal var imageFile: File? by SavedStateDelegate(savedState, KEY_FILE)
    var cropShape: CropShape by savedStateDelegate(savedState, KEY_CROP_SHAPE, CropShape.defaultShape)
    var detectStatus: DetectStatus by
        savedStateDelegate(savedState, KEY_DETECT_AVAILABLE, DetectStatus.DETECT)
    /**
     * Stored under KEY_ROTATION, the same key read by the rotation flow in init, so changing this
     * value is what triggers a crop-area turn and a reload.
     */
    var imageRotationDegrees: Float by
        savedStateDelegate(savedState, KEY_ROTATION, 0f)
    internal var imageFilter: ImageFilter by
        savedStateDelegate(savedState, KEY_FILTER, ImageFilter.EMPTY)
    /**
     * Read once when the view model is built; later changes on the holder are not picked up.
     */
    val cropMode = navigationStateHolder.cropMode

    /**
     * Not kept in saved state, so after the view model is rebuilt it stays null until set again,
     * and detection calls fail through checkNotNull.
     */
    internal var bitmap: Bitmap? = null
    internal var isDetecting = false

    internal var dataLoaded by savedStateDelegate(savedState, KEY_DATA_LOADED, false)

    /**
     * Starts with both sizes at 0x0; rotateCropArea and resolveDetectStatus take the bitmap width
     * and height from its bitmapSize.
     */
    internal var cropAreaSizes: ImageFitter = ImageFitter(Size(0, 0), Size(0, 0))

    init {
        // Each new rotation is folded with the previous one to get the rotation delta
        savedState.getStateFlow<Float?>(KEY_ROTATION, null)
            .filterNotNull()
            .scan(0f) { old, new ->
                cropState.value = CropViewUiState.ImageLoading

                val rotationDelta = new - old
                // The corners are only turned when a bitmap is present; with bitmap still null the
                // delta is not applied, but the image is reloaded anyway.
                if (rotationDelta != 0f && bitmap != null) {
                    withContext(dispatcherProvider.default) { rotateCropArea(rotationDelta) }
                }
                // The load command takes the current saved rotation and filter, so the image is
                // always redrawn with the full angle, not the delta.
                sendCommand(
                    LoadImage(checkNotNull(imageFile), imageRotationDegrees, imageFilter)
                )
                new
            }
            .launchIn(viewModelScope)

        // Maps each stored detect status to its bottom-bar state; the when has one branch for each
        // of the two DetectStatus values shown.
        savedState.getStateFlow(KEY_DETECT_AVAILABLE, DetectStatus.DETECT)
            .onEach { detectStatus ->
                bottomBarState.value = when (detectStatus) {
                    DetectStatus.DETECT -> CropBottomBarState.Detect
                    DetectStatus.EXPAND -> CropBottomBarState.Expand
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Turns the four crop corners by the given angle, then renames them so each point keeps the
     * slot it now occupies on screen. Worked case: a 400x200 bitmap turned 90: the corner at (0,0)
     * rotates about (200,100) to (300,-100), and the shift of (-100,100) puts it at (200,0), the
     * top-right of the new 200x400 image.
     */
    private fun rotateCropArea(rotationDelta: Float) {
        val bitmapSize = cropAreaSizes.bitmapSize
        val matrix = Matrix().apply {
            setRotate(rotationDelta, bitmapSize.width / 2f, bitmapSize.height / 2f)
            // A quarter turn swaps the sides: the turned corners are shifted onto the turned image.
            postTranslate((bitmapSize.height - bitmapSize.width) / 2f, (bitmapSize.width - bitmapSize.height) / 2f)
        }

        fun PointF.rotated(): PointF {
            val point = floatArrayOf(x, y)
            matrix.mapPoints(point)
            return PointF(point[0], point[1])
        }

        val area = cropShape.area
        // Corners in clockwise order: TL, TR, BR, BL. Each quarter turn moves a corner one slot on.
        val corners = listOf(
            area.topLeftPoint, area.topRightPoint, area.bottomRightPoint, area.bottomLeftPoint
        ).map { it.rotated() }
        // Number of quarter turns clockwise, kept in 0..3 even for negative angles: -90 gives -1,
        // then (-1 % 4 + 4) % 4 = 3.
        val steps = (((rotationDelta / 90f).roundToInt() % 4) + 4) % 4
        // With steps = 1, slot(0) is corners[3], the old bottom-left, which becomes the new
        // top-left after a clockwise quarter turn.
        fun slot(index: Int): PointF = corners[(index - steps + 4) % 4]
        // Each rotated corner moves to the slot it turns into, and inViewCoords is carried over.
        // Assigning here writes the shape back to saved state.
        cropShape = CropShape(
            CropAreaParcelable(
                slot(0),
                slot(1),
                slot(3),
                slot(2)
            ),
            cropShape.inViewCoords
        )
    }

    /**
     * Runs a new detection on the bitmap. If a document is found, the stored status is kept.
     * Otherwise DETECT is returned only when the crop equals the full bitmap, for example (0,0),
     * (1000,0), (0,1500), (1000,1500) on a 1000x1500 image, and EXPAND for any other crop.
     */
    private suspend fun resolveDetectStatus(): DetectStatus {
        val isDetection = shapeDetectResult().isDocumentShape
        return when {
            isDetection -> detectStatus
            else -> {
                // Check if the current crop area is the whole bitmap
                val bitmapSize = cropAreaSizes.bitmapSize
                val bitmapWidth = bitmapSize.width
                val bitmapHeight = bitmapSize.height
                val isWholeBitmap = cropShape.area == CropAreaParcelable(
                    PointF(),
                    PointF(bitmapWidth.toFloat(), 0f),
                    PointF(0f, bitmapHeight.toFloat()),
                    PointF(bitmapWidth.toFloat(), bitmapHeight.toFloat())
                )
                if (isWholeBitmap) {
                    DetectStatus.DETECT
                } else {
                    DetectStatus.EXPAND
                }
            }
        }
    }

    internal suspend fun detectShape(): ShapeDetectResult = shapeDetectResult()

    private suspend fun shapeDetectResult(): ShapeDetectResult {
        // isDetecting stays true while the detector runs on the default dispatcher.
        isDetecting = true
        val bitmap = checkNotNull(bitmap)
        val detectedShape = withContext(dispatcherProvider.default) {
            docShapeDetector.detect(bitmap)
        }
        // Falls back to the whole image when no document was found
        val shape = detectedShape ?: docShapeDetector.detectWholeImage(bitmap)
        isDetecting = false
        // The shape is marked as in view coordinates, and isDocumentShape is true only when the
        // detector itself returned a shape and the whole-image fallback was not used.
        return ShapeDetectResult(
            CropShape(CropMapper.toCropArea(shape), true),
            detectedShape != null
        )
    }

    fun onBackPressed() {
        analytics.trackEvent("CropScreenBackClick")
        // NewDocument deletes the whole document and AddPage runs the page delete use case, while
        // EditPage keeps everything and completes at once.
        val cleanUpCommand: Flow<Any?> = when (cropMode) {
            is CropMode.NewDocument -> useCases.deleteDocumentsUseCase(
                DeletePages.Params(listOf(documentId))
            )

            is CropMode.AddPage -> useCases.deletePageUseCase(GetPage.Params(editPageId))
            is CropMode.EditPage -> emptyFlow()
        }

        cleanUpCommand
            .onEachError { exception ->
                logError(message = "Failed to clean up", throwable = exception)
            }
            .onCompletion {
                interstitialAdsController.showPlacement("CropScreenBackClick")
                sendRoute(CancelRoute)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Modes that provide a document id use it; every other mode falls back to the empty document
     * id.
     */
    private val documentId: Long
        get() = when (val mode = cropMode) {
            is CropMode.DocumentIdProvider -> mode.documentId
            else -> Document.empty.id
        }

    /**
     * Only EditPage carries a real page id; the other modes use the empty page id.
     */
    private val editPageId: Long
        get() = when (cropMode) {
            is CropMode.EditPage -> (cropMode as CropMode.EditPage).pageId
            is CropMode.AddPage, is CropMode.NewDocument -> Page.empty.id
        }

    private val newDocumentPageId: Int
        get() = navigationStateHolder.getPageIndex()

    /**
     * Detection runs first inside resolveDetectStatus, so the bitmap must be loaded. The save runs
     * in viewModelScope, so this function returns before the page is stored.
     */
    suspend fun submitCrop(bitmap: Bitmap) {
        val params = SavePage.Params(
            documentId = documentId,
            index = newDocumentPageId,
            pageFile = checkNotNull(imageFile),
            croppedBitmap = bitmap,
            rotationDegrees = imageRotationDegrees,
            detectStatus = resolveDetectStatus(),
            cropArea = cropShape.area.let {
                // CropArea takes the bottom-left corner before the bottom-right, matching the
                // order used by CropAreaParcelable.
                CropArea(it.topLeftPoint, it.topRightPoint, it.bottomLeftPoint, it.bottomRightPoint)
            }
        )

        useCases.createPageUseCase(params)
            .onSuccess {
                onCropSaved()
            }.onEachError { exception ->
                onCropFailed(exception)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Same flow as submitCrop but updates the page picked by editPageId instead of creating one;
     * the page file and index are left as they are.
     */
    suspend fun submitEditPage(bitmap: Bitmap) {
        val params = UpdatePageCrop.Params(
            pageId = editPageId,
            croppedBitmap = bitmap,
            cropArea = cropShape.area.let {
                CropArea(it.topLeftPoint, it.topRightPoint, it.bottomLeftPoint, it.bottomRightPoint)
            },
            detectStatus = resolveDetectStatus(),
            rotationDegrees = imageRotationDegrees,
        )

        useCases.updatePageCropUseCase(params)
            .onSuccess {
                onCropSaved()
            }.onEachError { exception ->
                onCropFailed(exception)
            }.launchIn(viewModelScope)
    }

    /** The page is stored: the crop screen closes with its result. */
    private fun onCropSaved() {
        sendRoute(ResultRoute)
    }

    /** Saving failed: the error is shown and the crop can be tried again. */
    private fun onCropFailed(exception: Throwable) {
        logError(message = "Failed to save the crop", throwable = exception)
        // Puts the screen back into a ready state with the current corners so the user can submit
        // again.
        cropState.value = CropViewUiState.CropReady(cropShape.area)
    }

    /**
     * Parcelable pair of crop corners and a flag telling whether they are in view coordinates; it
     * is stored under KEY_CROP_SHAPE.
     */
    class CropShape(
        val area: CropAreaParcelable,
        val inViewCoords: Boolean
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The area is written before the flag, and createFromParcel must read them back in the
         * same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            area.writeToParcel(dest, flags)
            dest.writeInt(if (inViewCoords) 1 else 0)
        }

        /**
         * Two shapes are equal only when both the area and the inViewCoords flag match; hashCode
         * uses the same two fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CropShape) return false

            if (area != other.area) return false
            if (inViewCoords != other.inViewCoords) return false

            return true
        }

        override fun hashCode(): Int {
            var result = area.hashCode()
            result = 31 * result + inViewCoords.hashCode()
            return result
        }

        override fun toString(): String {
            return "CropShape(area=$area, inViewCoords=$inViewCoords)"
        }

        companion object {
            /**
             * Used until a shape is saved; its corners are the default area and not in view
             * coordinates.
             */
            val defaultShape = CropShape(CropAreaParcelable.DEFAULT, false)

            @JvmField
            val CREATOR: Parcelable.Creator<CropShape> = object : Parcelable.Creator<CropShape> {
                override fun createFromParcel(parcel: Parcel): CropShape {
                    return CropShape(
                        CropAreaParcelable.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<CropShape?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Pairs the shape to use with whether it came from a detected document rather than the
     * whole-image fallback.
     */
    data class ShapeDetectResult(
        val shape: CropShape,
        val isDocumentShape: Boolean
    )

    companion object {
        /**
         * Each key is a unique saved-state entry name; KEY_ROTATION and KEY_DETECT_AVAILABLE are
         * also observed as flows in init.
         */
        private const val KEY_FILE = "com.zenrolio.pdfscanner.feature.crop.KEY_FILE"
        private const val KEY_CROP_SHAPE =
            "com.zenrolio.pdfscanner.feature.crop.KEY_CROP_SHAPE"
        private const val KEY_DETECT_AVAILABLE =
            "com.zenrolio.pdfscanner.feature.crop.KEY_DETECT_AVAILABLE"
        private const val KEY_ROTATION = "com.zenrolio.pdfscanner.feature.crop.KEY_ROTATION"
        private const val KEY_FILTER = "com.zenrolio.pdfscanner.feature.crop.KEY_FILTER"
        private const val KEY_DATA_LOADED =
            "com.zenrolio.pdfscanner.feature.crop.KEY_DATA_LOADED"
    }
}
