/*
 * Groups six document use cases in one holder, for example duplicateDocumentUseCase, which
 * PreviewDuplicateAction runs. @JvmField exposes each one as a public field without getters for
 * Java callers.
 */
package preview

import app.usecase.api.ShareDocuments
import app.usecase2.DeletePages
import app.usecase2.ExportDocument
import app.usecase2.GetDocument
import app.usecase2.GetDocumentInfo
import app.usecase2.RenameDocument

class PreviewUseCases(
    @JvmField val observeDocumentUseCase: GetDocumentInfo,
    @JvmField val renameDocumentUseCase: RenameDocument,
    @JvmField val deleteDocumentsUseCase: DeletePages,
    @JvmField val exportDocumentUseCase: ExportDocument,
    @JvmField val shareDocumentsUseCase: ShareDocuments,
    @JvmField val duplicateDocumentUseCase: GetDocument,
)
