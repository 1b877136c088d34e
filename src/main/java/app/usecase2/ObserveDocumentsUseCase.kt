package app.usecase2

import app.model.Document

/**
 * Emits the stored documents, newest first, again on every change.
 */
interface ObserveDocumentsUseCase : UseCase<Unit, List<Document>>
