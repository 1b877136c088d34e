package domain

import app.model.Document
import app.usecase2.UseCase

/**
 * Stores a new empty document with a generated name, to which pages are then added.
 */
interface CreateTempDocumentUseCase : UseCase<Unit, Document>
