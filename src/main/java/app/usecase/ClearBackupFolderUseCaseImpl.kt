package app.usecase

import app.datastore.FileDataStore
import app.platform.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Deletes the backup copy the edit screen keeps of the document being edited.
 */
class ClearBackupFolderUseCaseImpl(
    private val filesDataStore: FileDataStore,
    dispatcherProvider: DispatcherProvider,
) : ClearBackupFolder {
    override fun execute(params: Unit): Flow<Unit> = flow {
        filesDataStore.clearBackup()
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
