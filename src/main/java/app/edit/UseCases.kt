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
 * Groups the use cases the edit view model calls, named by the operation each one runs.
 */
class UseCases(
    @JvmField val getDocumentInfo: GetDocumentInfo,
    @JvmField val saveDocument: CloseDocument,
    @JvmField val deletePages: DeletePages,
    @JvmField val deletePage: GetPage,
    @JvmField val reloadDocument: ReloadDocument,
    @JvmField val restoreDocument: ClearDocument,
    @JvmField val cleanUp: ClearBackupFolder,
    @JvmField val importImages: ImportUris,
    @JvmField val importDocument: ImportDocument,
    @JvmField val openPdf: OpenPdf
)
