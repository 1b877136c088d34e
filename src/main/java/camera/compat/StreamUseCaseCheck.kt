/*
 * Acts as a no-argument Boolean function that checks whether the camera's reported stream use
 * cases cover the spec.useCase of every requested entry. It reads
 * SCALER_AVAILABLE_STREAM_USE_CASES from the characteristics and copies the values into a HashSet
 * for lookups. Below API 33 it answers false.
 */
package camera.compat

import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import camera.stream.StreamEntry
import java.util.HashSet

class StreamUseCaseCheck(
    val cameraInfo: CameraInfoImpl,
    val requestedUseCases: List<StreamEntry>
) : () -> Boolean {
    override fun invoke(): Boolean {
        val characteristicsCompat = cameraInfo.characteristicsCompat
        if (Build.VERSION.SDK_INT >= 33) {
            val supportedUseCases = characteristicsCompat.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES)
            // A null or empty array gives false, while an empty request list with a non-empty
            // array gives true.
            if (supportedUseCases != null && supportedUseCases.isNotEmpty()) {
                val supportedSet = HashSet<Long>()
                for (useCase in supportedUseCases) {
                    supportedSet.add(useCase)
                }
                // every requested stream use case must be supported by the camera
                for (entry in requestedUseCases) {
                    if (!supportedSet.contains(entry.spec.useCase)) {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }
}
