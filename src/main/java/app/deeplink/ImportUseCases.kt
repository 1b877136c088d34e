/*
 * Groups the five use cases the deep-link import needs, so the controller and intent action reach
 * them through one constructor argument.
 */
package app.deeplink

import app.usecase2.AddFilesToDocument
import app.usecase2.CloseDocument
import domain.CreateTempDocumentUseCase
import app.usecase2.ImportUris
import app.usecase2.OpenPdf

class ImportUseCases(
    val importImagesUseCase: ImportUris,
    val convertPdfToImagesUseCase: OpenPdf,
    val createDocumentFromImagesUseCase: AddFilesToDocument,
    val convertImagesToPdfUseCase: CloseDocument,
    val createTempDocumentUseCase: CreateTempDocumentUseCase,
)
