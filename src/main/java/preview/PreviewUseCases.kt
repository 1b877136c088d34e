package preview

import document.usecase.DeleteDocumentsUseCase
import document.usecase.DuplicateDocumentUseCase
import document.usecase.ExportDocumentUseCase
import document.usecase.ObserveDocumentUseCase
import document.usecase.RenameDocumentUseCase
import app.usecase2.ShareDocumentsUseCase

/**
 * Groups the document use cases that the preview actions reach through the view model's useCases
 * property.
 */
class PreviewUseCases(
    val observeDocumentUseCase: ObserveDocumentUseCase,
    val renameDocumentUseCase: RenameDocumentUseCase,
    val deleteDocumentsUseCase: DeleteDocumentsUseCase,
    val exportDocumentUseCase: ExportDocumentUseCase,
    val shareDocumentsUseCase: ShareDocumentsUseCase,
    val duplicateDocumentUseCase: DuplicateDocumentUseCase,
)
