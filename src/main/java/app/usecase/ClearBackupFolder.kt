package app.usecase

import app.usecase2.UseCase

/**
 * Empties the folder that holds the backup copy of the document being edited.
 */
interface ClearBackupFolder : UseCase<Unit, Unit>
