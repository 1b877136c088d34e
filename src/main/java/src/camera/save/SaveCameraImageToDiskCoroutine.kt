/*
 * Reads the first plane of a camera image, decodes it to a Bitmap, rotates it by the reported
 * rotation, writes it to params.file as JPEG at quality 80, then emits one Unit.
 */
package camera.save

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.image.MatrixUtils.createRotationMatrix
import java.io.BufferedOutputStream
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.saveCameraImageToDiskCoroutine(
    params: SaveCameraImageToDiskUseCase.Params,
    useCase: SaveCameraImageToDiskUseCaseImpl
) {
    val imageProxy = params.imageProxy

    val bitmap = imageProxy.use {
        val byteBuffer = it.planes[0].buffer
        // Rewinding resets the buffer position so the copy starts from the first byte.
        byteBuffer.rewind()
        val bytes = ByteArray(byteBuffer.capacity())
        byteBuffer.get(bytes)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    val rotationDegrees = imageProxy.imageInfo.rotationDegrees.toFloat()
    val rotateBitmap = if (rotationDegrees != 0f) {
        val matrix = createRotationMatrix(rotationDegrees)
        val rotatedBitmap = Bitmap.createBitmap(bitmap,
            0, 0, bitmap.width, bitmap.height, matrix, true)
        // The unrotated source is recycled here only because a separate rotated copy replaces it.
        bitmap.recycle()
        rotatedBitmap
    } else {
        bitmap
    }

    val outputStream = BufferedOutputStream(params.file.outputStream(), 8192)
    outputStream.use {
        rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
    }
    rotateBitmap.recycle()

    emit(Unit)
}
