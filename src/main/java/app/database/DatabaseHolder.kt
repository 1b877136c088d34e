/*
 * Converts in both directions and leaves each page to PageMapper.
 */
package app.database

import app.document.DocumentEntity
import app.scan.Document

/**
 * Maps documents rows with their pages to data-layer documents and back.
 */
class DatabaseHolder(private val pageMapper: PageMapper) {
    /**
     * sizeBytes becomes size; the other entity fields keep their names.
     */
    fun toDocument(document: app.document.Document): Document = Document(
        id = document.entity.id,
        name = document.entity.name,
        size = document.entity.sizeBytes,
        createdTimestamp = document.entity.createdTimestamp,
        filePath = document.entity.filePath,
        pages = pageMapper.toPages(document.pages),
    )

    /**
     * Each page is converted through PageMapper.toEntity, in list order.
     */
    fun toEntity(document: Document): app.document.Document = app.document.Document(
        entity = DocumentEntity(
            id = document.id,
            name = document.name,
            sizeBytes = document.size,
            filePath = document.filePath,
            createdTimestamp = document.createdTimestamp,
        ),
        pages = document.pages.map(pageMapper::toEntity),
    )
}
