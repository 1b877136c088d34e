package app.usecase

import android.content.Context
import app.platform.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Empties the app's cache directory at start-up (temporary images and files of earlier runs).
 */
interface ClearAppCacheUseCase {
    suspend fun execute()
}

class ClearAppCacheUseCaseImpl(
    private val context: Context,
    private val dispatcherProvider: DispatcherProvider,
) : ClearAppCacheUseCase {

    override suspend fun execute() {
        withContext(dispatcherProvider.io) {
            context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}
