/*
 * Groups seven page and document use cases as read-only properties, so a consumer can receive them
 * all through one dependency.
 */
package app.pages

import app.usecase2.AddPage
import domain.CreateTempDocumentUseCase
import app.usecase2.DeletePages
import app.usecase2.GetPage
import app.usecase2.LoadPage
import app.usecase2.SavePage
import app.usecase2.UpdatePageCrop

class PageUseCases(
    val observePageUseCase: LoadPage,
    val deletePageUseCase: GetPage,
    val createPageUseCase: SavePage,
    val updatePageCropUseCase: UpdatePageCrop,
    val createTempPageUseCase: AddPage,
    val createTempDocumentUseCase: CreateTempDocumentUseCase,
    val deleteDocumentsUseCase: DeletePages
)
