/*
 * Builds and checks camera2 stream use case settings for CameraX configs. withStreamUseCase copies
 * a Config into a MutableOptionsBundle that holds the stream use case under streamUseCaseKey.
 * isUseCaseCombinationSupported checks either one capture type or a shared stream's capture types
 * against the two API 33+ tables. Below API 33 both tables stay empty and the check returns false.
 * needsPreviewQuirk reads two config options and may register a quirk in the shared
 * DeviceQuirkStore as a side effect.
 */
package camera.compat

import android.hardware.camera2.CameraMetadata
import android.os.Build
import androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.Config.Option
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.UseCaseConfigFactory.CaptureType
import androidx.camera.core.impl.o_2
import androidx.camera.core.impl.z_2
import camera.config.StreamSpecResult
import camera.quirk.DeviceQuirkStore

object StreamSpecCompat {
    val streamUseCaseKey = Option.create(Long::class.java, "camera2.streamSpec.streamUseCase")

    // Capture types allowed for each stream use case (API 33+ only).
    val useCaseCombinations: Map<Long, Set<CaptureType>> = buildMap {
        if (Build.VERSION.SDK_INT >= 33) {
            put(CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW_VIDEO_STILL, setOf(CaptureType.PREVIEW, CaptureType.METERING_REPEATING, CaptureType.IMAGE_ANALYSIS))
            put(CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW, setOf(CaptureType.PREVIEW, CaptureType.METERING_REPEATING, CaptureType.IMAGE_ANALYSIS))
            put(CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_STILL_CAPTURE, setOf(CaptureType.IMAGE_CAPTURE))
            put(CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_VIDEO_RECORD, setOf(CaptureType.VIDEO_CAPTURE))
        }
    }

    // Exact capture type sets a shared stream may combine for each stream use case (API 33+ only).
    val streamSharingCombinations: Map<Long, Set<CaptureType>> = buildMap {
        if (Build.VERSION.SDK_INT >= 33) {
            put(CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_PREVIEW_VIDEO_STILL, setOf(CaptureType.PREVIEW, CaptureType.IMAGE_CAPTURE, CaptureType.VIDEO_CAPTURE))
            put(CameraMetadata.SCALER_AVAILABLE_STREAM_USE_CASES_VIDEO_RECORD, setOf(CaptureType.PREVIEW, CaptureType.VIDEO_CAPTURE))
        }
    }

    /**
     * Returns null when the config already holds the same value, so the caller keeps the original
     * config. For example, a stored 2L with codingPath 2L gives null, while 3L or an absent option
     * gives a new bundle holding the value. When the option is absent, a null codingPath is also
     * inserted.
     */
    fun withStreamUseCase(config: Config, codingPath: Long?): StreamSpecResult? {
        // skip copy if stream use case is already set
        if (config.containsOption(streamUseCaseKey) && config.retrieveOption(streamUseCaseKey) == codingPath) {
            return null
        }

        // copy all options from the base config
        val newConfig = MutableOptionsBundle.from(config)

        // set stream use case
        newConfig.insertOption(streamUseCaseKey, codingPath)

        return StreamSpecResult(newConfig)
    }

    fun isUseCaseCombinationSupported(
        useCase: CaptureType,
        codingPath: Long,
        allStreamUseCases: List<CaptureType>
    ): Boolean {
        if (Build.VERSION.SDK_INT < 33) {
            return false
        }

        // check we have the specific combination
        val streamSpec: Map<Long, Set<CaptureType>>
        // A shared stream's list must match the set exactly in size and members. For
        // PREVIEW_VIDEO_STILL, [PREVIEW, IMAGE_CAPTURE, VIDEO_CAPTURE] passes, while [PREVIEW,
        // VIDEO_CAPTURE] fails on size.
        if (useCase == CaptureType.STREAM_SHARING) {
            streamSpec = streamSharingCombinations
            if (!streamSpec.containsKey(codingPath)) {
                return false
            }
            val streamUseCases = streamSpec[codingPath]!!
            if (allStreamUseCases.size != streamUseCases.size) {
                return false
            }
            for (useCase2 in allStreamUseCases) {
                if (!streamUseCases.contains(useCase2)) {
                    return false
                }
            }
        } else {
            // Other capture types only need to be in the set for codingPath, and allStreamUseCases
            // is not consulted.
            streamSpec = useCaseCombinations
            if (!streamSpec.containsKey(codingPath)) {
                return false
            }
            val useCases = streamSpec[codingPath]!!
            if (!useCases.contains(useCase)) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true only for ordinal 0 on a LEGACY hardware level, when the z_2.G flag is false and
     * o_2.O is present. Ordinal 3 registers PreviewUnderExposureQuirk with DeviceQuirkStore and
     * still returns false.
     */
    fun needsPreviewQuirk(config: Config, useCase: CaptureType): Boolean {
        val zslEnabled = config.retrieveOption(z_2.G, false)!!
        if (zslEnabled) {
            return false
        }
        if (!config.containsOption(o_2.O)) {
            return false
        }
        val hardwareLevel = config.retrieveOption(o_2.O)!!
        when (useCase.ordinal) {
            0 -> if (hardwareLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                return true
            }

            3 -> DeviceQuirkStore.quirks.register(PreviewUnderExposureQuirk::class.java)
            else -> Unit
        }
        return false
    }
}
