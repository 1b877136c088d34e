// Stand-in for the camera device (the Camera2 HAL behind CameraX), which this host lacks: one back camera
// entering through CameraX's own seam, a CameraXConfig's camera-factory, surface-manager and
// use-case-config-factory providers. Its analysis frames (YUV_420_888) and its picture (JPEG with EXIF
// rotation) are the scene in an image file, turned to the sensor's orientation as a real sensor gives it.
// Like a device that does not answer, it can hold back its pictures ([holdPictures]).
package camera.standin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.ImmutableZoomState
import androidx.camera.core.CameraIdentifier
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/** The one back camera, "0", whose scene is the picture in [sceneFile]. */
class StandInCamera(private val sceneFile: File) : CameraInternal {
    /** What reached the camera control: torch, linear zoom, the last focus point's action. */
    val torch = MutableLiveData(0)
    val zoom = MutableLiveData<ZoomState>(ImmutableZoomState.create(1f, MAX_ZOOM, 1f, 0f))
    var lastFocus: FocusMeteringAction? = null
    /** While set, capture requests are taken but no picture comes back. */
    var holdPictures = false
    private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
    private val cameraState = MutableLiveData(CameraState.create(CameraState.Type.CLOSED))
    private val attached = LinkedHashSet<UseCase>()
    private val handler = Handler(Looper.getMainLooper())
    private val sensorScene: Bitmap by lazy {
        // A back sensor is mounted at 90 degrees: its buffers hold the scene turned a quarter to the left.
        val scene = BitmapFactory.decodeFile(sceneFile.path)
        Bitmap.createBitmap(scene, 0, 0, scene.width, scene.height, Matrix().apply { postRotate(-90f) }, true)
    }

    private fun setState(s: CameraInternal.State, type: CameraState.Type) {
        state.postValue(s)
        cameraState.postValue(CameraState.create(type))
    }

    /**
     * Each call posts the final state at once, and release completes immediately and leaves
     * CLOSED; Camera2's camera instead passes through states such as OPENING and CLOSING, and ends
     * in RELEASED after release.
     */
    override fun open() = setState(CameraInternal.State.OPEN, CameraState.Type.OPEN)
    override fun close() = setState(CameraInternal.State.CLOSED, CameraState.Type.CLOSED)
    override fun release(): ListenableFuture<Void> = Futures.immediateFuture<Void>(null).also { close() }
    override fun getCameraState() = state

    override fun attachUseCases(useCases: Collection<UseCase>) {
        useCases.forEach { it.onSessionStart(); it.onCameraControlReady() }
        val start = attached.isEmpty()
        attached += useCases
        open()
        if (start) handler.post(frameLoop)
    }

    override fun detachUseCases(useCases: Collection<UseCase>) {
        attached -= useCases.toSet()
        useCases.forEach { it.onSessionStop() }
        if (attached.isEmpty()) { handler.removeCallbacks(frameLoop); close() }
    }

    /**
     * Activation, deactivation, update and reset of a use case are ignored here, whereas Camera2's
     * camera rebuilds its capture session on them.
     */
    override fun onUseCaseActive(useCase: UseCase) {}
    override fun onUseCaseInactive(useCase: UseCase) {}
    override fun onUseCaseUpdated(useCase: UseCase) {}
    override fun onUseCaseReset(useCase: UseCase) {}

    /** The readers the attached use cases stream into (their session surfaces). */
    private fun readersOf(surfaces: List<androidx.camera.core.impl.DeferrableSurface>) =
        surfaces.mapNotNull { s -> s.surface.takeIf { it.isDone }?.let { runCatching { it.get() }.getOrNull() }?.let { READERS[it] } }

    /** Analysis frames, about ten a second, while use cases are attached. */
    private val frameLoop: Runnable = object : Runnable {
        override fun run() {
            attached.flatMap { readersOf(it.sessionConfig.surfaces) }
                .filter { it.format == ImageFormat.YUV_420_888 }
                .forEach { it.deliver { w, h -> YuvFrame(scaled(w, h), System.nanoTime()) } }
            if (attached.isNotEmpty()) handler.postDelayed(this, 100)
        }
    }

    private fun scaled(w: Int, h: Int) = Bitmap.createScaledBitmap(sensorScene, w, h, true)

    private fun picture(captureConfig: CaptureConfig) {
        readersOf(captureConfig.surfaces).forEach { reader ->
            reader.deliver { w, h ->
                val file = File.createTempFile("standin", ".jpg")
                file.outputStream().use { scaled(w, h).compress(Bitmap.CompressFormat.JPEG, 95, it) }
                ExifInterface(file).apply {
                    setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
                    saveAttributes()
                }
                JpegPicture(file.readBytes().also { file.delete() }, w, h, captureConfig.tagBundle)
            }
        }
        captureConfig.cameraCaptureCallbacks.forEach {
            it.onCaptureStarted(captureConfig.id)
            it.onCaptureCompleted(captureConfig.id, CameraCaptureResult.EmptyCameraCaptureResult.create())
        }
    }

    private val control = object : CameraControlInternal {
        private var flashMode = 2
        private var zslDisabled = false
        private var interop: Config = OptionsBundle.emptyBundle()
        override fun getFlashMode() = flashMode
        override fun setFlashMode(mode: Int) { flashMode = mode }
        override fun addZslConfig(builder: SessionConfig.Builder) {}
        override fun clearZslConfig() {}
        override fun setZslDisabledByUserCaseConfig(disabled: Boolean) { zslDisabled = disabled }
        override fun isZslDisabledByByUserCaseConfig() = zslDisabled
        override fun submitStillCaptureRequests(configs: List<CaptureConfig>, mode: Int, flashType: Int): ListenableFuture<List<Void?>> {
            // The future succeeds at once, before the picture is delivered and even while
            // holdPictures keeps it back; on Camera2 it completes only when the capture has
            // finished.
            if (!holdPictures) handler.post { configs.forEach(::picture) }
            return Futures.immediateFuture(configs.map { null })
        }
        override fun getSessionConfig(): SessionConfig = SessionConfig.defaultEmptySessionConfig()
        override fun addInteropConfig(config: Config) { interop = config }
        override fun clearInteropConfig() { interop = OptionsBundle.emptyBundle() }
        override fun getInteropConfig() = interop
        override fun enableTorch(on: Boolean): ListenableFuture<Void> {
            torch.postValue(if (on) 1 else 0)
            return Futures.immediateFuture(null)
        }
        override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> {
            lastFocus = action
            // Focus reports success immediately every time; a real device answers after its focus
            // scan and may report failure.
            return Futures.immediateFuture(FocusMeteringResult.create(true))
        }
        override fun cancelFocusAndMetering(): ListenableFuture<Void> = Futures.immediateFuture(null)
        // Out-of-range ratios are clamped here, e.g. 6 becomes 4, where CameraX on Camera2 fails
        // the future with an IllegalArgumentException; the ratio then maps straight onto linear
        // zoom, so 2.5 gives (2.5 − 1) / 3 = 0.5.
        override fun setZoomRatio(ratio: Float): ListenableFuture<Void> =
            setLinearZoom((ratio.coerceIn(1f, MAX_ZOOM) - 1f) / (MAX_ZOOM - 1f))
        // The ratio is linear in the linear-zoom value here, so 0.5 gives 1 + 0.5 × 3 = 2.5;
        // CameraX defines linear zoom by crop width, so for a 1 to 4 range 0.5 gives 1.6, and it
        // fails rather than clamps values outside 0 to 1.
        override fun setLinearZoom(linear: Float): ListenableFuture<Void> {
            val l = linear.coerceIn(0f, 1f)
            zoom.postValue(ImmutableZoomState.create(1f + l * (MAX_ZOOM - 1f), MAX_ZOOM, 1f, l))
            return Futures.immediateFuture(null)
        }
        // The index is ignored and 0 returned, while CameraX fails the future when, as this camera
        // reports, exposure compensation is not supported.
        override fun setExposureCompensationIndex(index: Int): ListenableFuture<Int> = Futures.immediateFuture(0)
    }

    private val info = object : CameraInfoInternal {
        override fun getCameraId() = "0"
        override fun getLensFacing() = CameraSelector.LENS_FACING_BACK
        // Returns this info object rather than the CameraCharacteristics that Camera2's camera
        // info gives.
        override fun getCameraCharacteristics(): Any = this
        override fun getPhysicalCameraCharacteristics(id: String): Any? = null
        // Session capture callbacks are dropped, so they never hear of any capture.
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats() = setOf(ImageFormat.JPEG, ImageFormat.YUV_420_888, ImageFormat.PRIVATE)
        override fun getSupportedResolutions(format: Int) = listOf(CAPTURE_SIZE, ANALYSIS_SIZE)
        override fun getSupportedHighResolutions(format: Int) = emptyList<Size>()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges() = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size) = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedResolutions() = emptyList<Size>()
        override fun getSupportedHighSpeedResolutionsFor(range: Range<Int>) = emptyList<Size>()
        override fun getSensorRect() = Rect(0, 0, CAPTURE_SIZE.width, CAPTURE_SIZE.height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
        override fun getSensorRotationDegrees() = 90
        override fun getSensorRotationDegrees(relativeRotation: Int) =
            (90 - androidx.camera.core.impl.utils.CameraOrientationUtil.surfaceRotationToDegrees(relativeRotation) + 360) % 360
        override fun hasFlashUnit() = true
        override fun getTorchState(): LiveData<Int> = torch
        override fun getZoomState(): LiveData<ZoomState> = zoom
        override fun getExposureState(): ExposureState = object : ExposureState {
            override fun getExposureCompensationIndex() = 0
            override fun getExposureCompensationRange() = Range(0, 0)
            override fun getExposureCompensationStep() = Rational.ZERO
            override fun isExposureCompensationSupported() = false
        }
        override fun getCameraState(): LiveData<CameraState> = cameraState
        // Camera2's camera reports IMPLEMENTATION_TYPE_CAMERA2 here.
        override fun getImplementationType() = CameraInfo.IMPLEMENTATION_TYPE_FAKE
        override fun getCameraSelector() = CameraSelector.DEFAULT_BACK_CAMERA
    }

    override fun getCameraControlInternal(): CameraControlInternal = control
    override fun getCameraInfoInternal(): CameraInfoInternal = info

    companion object {
        const val MAX_ZOOM = 4f
        val CAPTURE_SIZE = Size(1280, 960)
        val ANALYSIS_SIZE = Size(640, 480)
        /** The stand-in's image readers by the surface each hands to CameraX. */
        private val READERS = java.util.Collections.synchronizedMap(java.util.IdentityHashMap<Surface, Reader>())

        /** The CameraX configuration that puts a camera filming [sceneFile] in place of the device's. */
        fun config(sceneFile: File) = config(StandInCamera(sceneFile))

        /** The same with [camera], whose control record (torch, zoom, focus) the caller keeps. */
        fun config(camera: StandInCamera): CameraXConfig {
            return CameraXConfig.Builder()
                .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory(camera) }
                .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager() }
                .setUseCaseConfigFactoryProvider { UseCaseConfigs() }
                .build()
        }
    }

    private class Factory(val camera: StandInCamera) : CameraFactory {
        private val coordinator = object : CameraCoordinator {
            private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED
            private var active = emptyList<CameraInfo>()
            override fun getConcurrentCameraSelectors() = emptyList<List<CameraSelector>>()
            override fun getActiveConcurrentCameraInfos() = active
            override fun setActiveConcurrentCameraInfos(infos: List<CameraInfo>) { active = infos }
            override fun getPairedConcurrentCameraId(id: String): String? = null
            override fun getCameraOperatingMode() = mode
            override fun setCameraOperatingMode(m: Int) { mode = m }
            override fun addListener(l: CameraCoordinator.ConcurrentCameraModeListener) {}
            override fun removeListener(l: CameraCoordinator.ConcurrentCameraModeListener) {}
            override fun shutdown() {}
            override fun onCamerasUpdated(ids: List<String>) {}
        }
        override fun getCamera(id: String): CameraInternal = camera
        override fun getAvailableCameraIds() = setOf("0")
        override fun getCameraCoordinator(): CameraCoordinator = coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource() = ConstantObservable.withValue(listOf(CameraIdentifier.create("0")))
        override fun onCameraIdsUpdated(ids: List<String>) {}
    }

    /** Every use case gets its stream at the sensor's aspect: analysis small, the rest full size. */
    private class SurfaceManager : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(mode: Int, id: String, format: Int, size: Size, useCase: androidx.camera.core.impl.StreamUseCase) =
            SurfaceConfig.create(SurfaceConfig.ConfigType.PRIV, SurfaceConfig.ConfigSize.PREVIEW, useCase)
        /**
         * Each new use case gets 640×480 for analysis or 1280×960 otherwise, whatever sizes it
         * asked for; Camera2's manager picks among the sizes offered.
         */
        override fun getSuggestedStreamSpecs(
            mode: Int, id: String, existing: List<androidx.camera.core.impl.AttachedSurfaceInfo>,
            newConfigs: Map<UseCaseConfig<*>, List<Size>>, a: Boolean, b: Boolean, c: Boolean, d: Boolean,
        ) = SurfaceStreamSpecQueryResult(
            newConfigs.keys.associateWith { StreamSpec.builder(if (it is ImageAnalysisConfig) ANALYSIS_SIZE else CAPTURE_SIZE).build() },
            existing.associateWith { StreamSpec.builder(it.size).build() },
            30,
        )
        override fun onCamerasUpdated(ids: List<String>) {}
    }

    /** Defaults of each use case on this camera; capture and analysis read from the stand-in's readers. */
    private class UseCaseConfigs : UseCaseConfigFactory {
        override fun getConfig(type: UseCaseConfigFactory.CaptureType, mode: Int): Config {
            val bundle = MutableOptionsBundle.create()
            bundle.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.Builder().build())
            bundle.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.Builder().build())
            bundle.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, config, builder ->
                builder.setTemplateType(1)
                config.retrieveOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, null)?.let { builder.addImplementationOptions(it.implementationOptions) }
            })
            bundle.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, builder -> builder.templateType = 2 })
            val readers = ImageReaderProxyProvider { w, h, format, max, _ -> Reader(w, h, format, max) }
            bundle.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readers)
            bundle.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readers)
            return OptionsBundle.from(bundle)
        }
    }

    /** An image reader whose images the camera puts in; at most [max] are out at once. */
    private class Reader(private val w: Int, private val h: Int, val format: Int, private val max: Int) : ImageReaderProxy {
        private val surface = Surface(android.graphics.SurfaceTexture(0)).also { READERS[it] = this }
        private val queue = ArrayDeque<ImageProxy>()
        private var out = 0
        private var listener: ImageReaderProxy.OnImageAvailableListener? = null
        private var executor: Executor? = null

        fun deliver(make: (Int, Int) -> ImageProxy) {
            synchronized(this) { if (out + queue.size >= max) return; queue.addLast(Tracked(make(w, h))) }
            val l = listener ?: return
            executor?.execute { l.onImageAvailable(this) }
        }

        private inner class Tracked(val image: ImageProxy) : ImageProxy by image {
            private var closed = false
            override fun close() {
                synchronized(this@Reader) { if (!closed) { closed = true; out-- } }
                image.close()
            }
        }

        @Synchronized override fun acquireLatestImage(): ImageProxy? {
            while (queue.size > 1) queue.removeFirst()
            return acquireNextImage()
        }
        @Synchronized override fun acquireNextImage(): ImageProxy? = queue.removeFirstOrNull()?.also { out++ }
        override fun close() { READERS.remove(surface) }
        override fun getHeight() = h
        override fun getWidth() = w
        override fun getImageFormat() = format
        override fun getMaxImages() = max
        override fun getSurface() = surface
        override fun setOnImageAvailableListener(l: ImageReaderProxy.OnImageAvailableListener, e: Executor) { listener = l; executor = e }
        override fun clearOnImageAvailableListener() { listener = null }
    }

    /**
     * Rotation is fixed at 90 whatever the use case's target rotation; CameraX reports the sensor
     * rotation relative to that target, so Surface.ROTATION_90 would give (90 − 90 + 360) % 360 =
     * 0.
     */
    private class Info(private val tags: TagBundle, private val time: Long, private val rotation: Int) : ImageInfo {
        override fun getTagBundle() = tags
        override fun getTimestamp() = time
        override fun getRotationDegrees() = rotation
        override fun populateExifData(builder: ExifData.Builder) { builder.setOrientationDegrees(rotation) }
    }

    private class Plane(private val buffer: ByteBuffer, private val row: Int, private val pixel: Int) : ImageProxy.PlaneProxy {
        override fun getRowStride() = row
        override fun getPixelStride() = pixel
        override fun getBuffer(): ByteBuffer = buffer.duplicate()
    }

    /** The picture: one plane of JPEG bytes. */
    /** What the stand-in's pictures and frames share: their size, crop and info. */
    private abstract class StandInImage(protected val w: Int, protected val h: Int, private val info: ImageInfo) : ImageProxy {
        private var crop = Rect(0, 0, w, h)
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
        override fun getHeight() = h
        override fun getWidth() = w
        override fun getImageInfo(): ImageInfo = info
    }

    private class JpegPicture(bytes: ByteArray, w: Int, h: Int, tags: TagBundle) : StandInImage(w, h, Info(tags, System.nanoTime(), 90)) {
        private val plane = Plane(ByteBuffer.wrap(bytes), 0, 0)
        override fun getFormat() = ImageFormat.JPEG
        override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
        /**
         * No media Image backs this picture, whereas an ImageProxy from a device's ImageReader
         * wraps one.
         */
        override fun getImage(): Image? = null
    }

    /** An analysis frame: Y, U and V planes (BT.601), also readable as the media Image a device hands out. */
    private class YuvFrame(bitmap: Bitmap, private val time: Long) :
        StandInImage(bitmap.width, bitmap.height, Info(TagBundle.emptyBundle(), time, 90)) {
        private val planes: Array<Plane>

        init {
            val argb = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
            val y = ByteArray(w * h)
            val u = ByteArray(w * h / 4)
            val v = ByteArray(w * h / 4)
            for (row in 0 until h) for (col in 0 until w) {
                val c = argb[row * w + col]
                val r = c shr 16 and 0xff; val g = c shr 8 and 0xff; val b = c and 0xff
                y[row * w + col] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).toByte()
                if (row % 2 == 0 && col % 2 == 0) {
                    val i = row / 2 * (w / 2) + col / 2
                    u[i] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).toByte()
                    v[i] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).toByte()
                }
            }
            planes = arrayOf(Plane(ByteBuffer.wrap(y), w, 1), Plane(ByteBuffer.wrap(u), w / 2, 1), Plane(ByteBuffer.wrap(v), w / 2, 1))
        }

        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(*planes)
        override fun getImage(): Image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = w
            override fun getHeight() = h
            override fun getTimestamp() = time
            override fun getTransform() = 0
            override fun getScalingMode() = 1
            override fun getPlanes(): Array<Image.Plane> = this@YuvFrame.planes.map { p: StandInCamera.Plane ->
                object : Image.Plane() {
                    override fun getRowStride(): Int = p.rowStride
                    override fun getPixelStride(): Int = p.pixelStride
                    override fun getBuffer(): ByteBuffer = p.buffer
                }
            }.toTypedArray<Image.Plane>()
            override fun close() {}
        }
    }
}
