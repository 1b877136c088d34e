/*
 * Groups the image-file producer and the disk-save use case into one holder object.
 */
package app.camera.presentation

import camera.save.ImageFileProducer
import camera.save.SaveCameraImageToDiskUseCase

class CameraImageUseCases(
    val createCameraImageFileUseCase: ImageFileProducer,
    val saveCameraImageToDiskUseCase: SaveCameraImageToDiskUseCase
)
