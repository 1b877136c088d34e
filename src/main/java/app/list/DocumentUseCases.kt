/*
 * Bundles the document use cases the list screen depends on into one constructor-injected holder,
 * so callers reach each operation through a single object.
 */
package app.list

import app.usecase2.AddFilesToDocument
import app.usecase2.DeletePages
import app.usecase2.ExportDocument
import app.usecase2.GetDocument
import app.usecase2.ImportUris
import app.usecase2.ObserveDocumentsUseCase
import app.usecase2.OpenPdf
import app.usecase2.RenameDocument
import app.usecase.api.ShareDocuments

/**
 * Each property's type, not its name, decides what gets called. For example,
 * deleteDocumentsUseCase holds a DeletePages and duplicateDocumentUseCase holds a GetDocument.
 */
class DocumentUseCases(
    val observeDocumentsUseCase: ObserveDocumentsUseCase,
    val deleteDocumentsUseCase: DeletePages,
    val renameDocumentUseCase: RenameDocument,
    val exportDocumentUseCase: ExportDocument,
    val shareDocumentsUseCase: ShareDocuments,
    val importImagesUseCase: ImportUris,
    val createDocumentFromImagesUseCase: AddFilesToDocument,
    val convertPdfToImagesUseCase: OpenPdf,
    val duplicateDocumentUseCase: GetDocument
)
