/*
 * Use case contract: save a camera ImageProxy into a File, producing Unit.
 */
package camera.save

import app.usecase2.UseCase
import androidx.camera.core.ImageProxy
import java.io.File

interface SaveCameraImageToDiskUseCase : UseCase<SaveCameraImageToDiskUseCase.Params, Unit> {
    data class Params(val file: File, val imageProxy: ImageProxy)
}
