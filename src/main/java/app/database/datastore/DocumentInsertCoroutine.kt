/*
 * Converts a Document into a DocumentWithPages by copying its fields into a DocumentEntity and
 * mapping its pages with the store's database instance.
 */
package app.database.datastore

import app.document.DocumentEntity
import app.database.entity.DocumentWithPages
import app.database.mapper.PageMapper
import app.document.Document

// Builds the database entity for a document together with its mapped pages.
internal fun insertDocumentCoroutine(
    store: DocumentsDatabaseDataStore,
    document: Document,
): DocumentWithPages {
    // The arguments are positional, so their order must match the DocumentEntity constructor, with
    // path placed between createdAt and updatedAt.
    val documentEntity = DocumentEntity(
        document.id,
        document.name,
        document.createdAt,
        document.path,
        document.updatedAt,
    )
    val pageEntities =
        PageMapper.map(store.database.instance, document.pages)
    return DocumentWithPages(documentEntity, pageEntities)
}
