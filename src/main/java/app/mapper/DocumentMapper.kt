/*
 * Builds the screens' document from a stored one. It turns the creation time from epoch
 * milliseconds into an Instant and maps every page, in order, through PageMapper.
 */
package app.mapper

import app.model.Document
import java.time.Instant

/**
 * Maps data-layer documents to the documents the screens use.
 */
class DocumentMapper(private val pageMapper: PageMapper) {
    /**
     * For example, a createdTimestamp of 1500 gives an Instant 1.5 seconds after the epoch.
     */
    fun toModel(document: app.scan.Document): Document = Document(
        id = document.id,
        name = document.name,
        size = document.size,
        dateCreated = Instant.ofEpochMilli(document.createdTimestamp),
        filePath = document.filePath,
        pages = document.pages.map(pageMapper::toModel),
    )
}
