package app.edit

import app.usecase.ClearBackupFolder
import app.usecase2.ClearDocument
import app.usecase2.CloseDocument
import app.usecase2.DeletePages
import app.usecase2.GetDocumentInfo
import app.usecase2.GetPage
import app.usecase2.ImportDocument
import app.usecase2.ImportUris
import app.usecase2.OpenPdf
import app.usecase2.ReloadDocument

/**
 * Groups the use cases the edit view model calls. Each property's type, not its name, decides
 * which operation runs.
 */
class UseCases(
    val observeDocumentUseCase: GetDocumentInfo,
    val convertImagesToPdfUseCase: CloseDocument,
    val deleteDocumentsUseCase: DeletePages,
    val deletePageUseCase: GetPage,
    val backupDocumentUseCase: ReloadDocument,
    val restoreDocumentUseCase: ClearDocument,
    val clearBackupFolderUseCase: ClearBackupFolder,
    val importImagesUseCase: ImportUris,
    val addImagesToDocumentUseCase: ImportDocument,
    val convertPdfToImagesUseCase: OpenPdf
)
