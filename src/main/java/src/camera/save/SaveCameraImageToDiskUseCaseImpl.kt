/*
 * Wraps the image-saving routine in a flow that emits one Unit after the file is written.
 */
package camera.save

import app.platform.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SaveCameraImageToDiskUseCaseImpl(
    dispatcherProvider: DispatcherProvider
) : SaveCameraImageToDiskUseCase {

    override fun execute(params: SaveCameraImageToDiskUseCase.Params): Flow<Unit> {
        // Nothing runs until collection, and flowOn shifts the work to the IO dispatcher.
        return flow {
            saveCameraImageToDiskCoroutine(params, this@SaveCameraImageToDiskUseCaseImpl)
        }.flowOn(Dispatchers.IO)
    }

}
