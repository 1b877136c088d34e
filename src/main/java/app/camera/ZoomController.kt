/*
 * Wraps a camera state provider and gates zoom and focus reporting on what the session processor,
 * read from the camera info, supports. Zoom state passes through unchanged unless the processor's
 * zoom range differs from the camera's. In that case a mapped LiveData re-expresses each zoom
 * update against that range and is cached in mappedZoomData. The companion converts between zoom
 * ratios and a 0..1 position in both directions.
 */
package app.camera

import androidx.camera.core.impl.f_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.z_2
import app.callbacks.CameraFrameInfo
import camera.util.MappedLiveData
import camera.util.OperationSupport
import camera.zoom.ZoomSnapshot

open class ZoomController(
    @JvmField val cameraControl: CameraStateProvider,
    @JvmField val cameraInfo: f_2
) : ForwardingCameraStateProvider(cameraControl) {

    @JvmField
    val characteristics: SessionProcessor? = cameraInfo.G()

    init {
        cameraInfo.f(f_2.h, false)
        cameraInfo.f(f_2.j, false)
    }

    /**
     * Zoom counts as supported only if both the processor check and the wrapped provider agree.
     */
    final override fun isZoomSupported(): Boolean {
        return OperationSupport.isSupported(characteristics, intArrayOf(5)) && cameraControl.isZoomSupported()
    }

    final override fun getZoomState(): LiveData<CameraFrameInfo> {
        val processor = characteristics
        if (!OperationSupport.isSupported(processor, intArrayOf(0))) {
            // Without support a fixed snapshot is returned, with ratio and both bounds at 1 and
            // normalized position 0.
            return z_2(ZoomSnapshot(1.0f, 1.0f, 1.0f, 0.0f))
        }
        if (processor != null) {
            val zoomState = cameraControl.getZoomState().d() as CameraFrameInfo
            val range = SessionProcessor.getZoomRange()
            // The session's zoom range differs from the camera's, so the zoom state is remapped onto it
            if (range != null && ((range.lower as Float) != zoomState.getMinZoomRatio() ||
                        (range.upper as Float) != zoomState.getMaxZoomRatio())
            ) {
                // The mapped LiveData is built on first need and then reused; its initial value
                // comes from the source's current value.
                if (mappedZoomData == null) {
                    val source = cameraControl.getZoomState()
                    val mapper = ActionDispatcher(range)
                    val mapped = MappedLiveData<CameraFrameInfo>(
                        mapper.onResult(source.d()) as CameraFrameInfo,
                        mapper
                    )
                    mapped.setSource(source)
                    mappedZoomData = mapped
                }

                return mappedZoomData!!
            }
        }
        return cameraControl.getZoomState()
    }

    @JvmField
    var mappedZoomData: MappedLiveData<CameraFrameInfo>? = null

    final override fun getCameraControl(): CameraStateProvider = cameraControl

    final override fun getFocusState(): LiveData<Int> {
        // Unsupported focus reports a constant LiveData holding 0.
        return if (OperationSupport.isSupported(characteristics, intArrayOf(6))) {
            cameraControl.getFocusState()
        } else {
            z_2(0)
        }
    }

    companion object {
        // Maps a zoom ratio to 0..1, linear in its inverse between minZoom and maxZoom
        @JvmStatic
        fun normalizeZoom(
            zoomRatio: Float,
            minZoom: Float,
            maxZoom: Float
        ): Float {
            // Equal bounds would make the divisor 1 / maxZoom - 1 / minZoom zero, so 0 is returned
            // instead.
            if (maxZoom == minZoom) {
                return 0.0f
            }

            // Exact bound matches skip the division and return 1 or 0 exactly.
            if (zoomRatio == maxZoom) {
                return 1.0f
            }

            if (zoomRatio == minZoom) {
                return 0.0f
            }

            val minInverseZoom = 1 / minZoom

            // With min 1, max 4 and ratio 2, this gives (0.5 - 1) / (0.25 - 1) ≈ 0.667.
            return (1 / zoomRatio - minInverseZoom) / (1 / maxZoom - minInverseZoom)
        }

        /**
         * Inverts normalizeZoom in double precision; with min 1, max 4 and 0.667 it gives 1 /
         * (-0.75 × 0.667 + 1) ≈ 2.
         */
        @JvmStatic
        fun denormalizeZoom(
            normalizedZoom: Float,
            minZoom: Float,
            maxZoom: Float
        ): Float {
            if (normalizedZoom == 1.0f) {
                return maxZoom
            }

            if (normalizedZoom == 0.0f) {
                return minZoom
            }

            val minInverseZoom = (1 / minZoom).toDouble()
            val maxInverseZoom = (1 / maxZoom).toDouble()

            val zoomRatio = 1 / ((maxInverseZoom - minInverseZoom) * normalizedZoom + minInverseZoom)
            // Clamping keeps rounding from pushing the result just outside the bounds.
            return if (zoomRatio < minZoom) {
                minZoom
            } else if (zoomRatio > maxZoom) {
                maxZoom
            } else {
                zoomRatio.toFloat()
            }
        }
    }
}
