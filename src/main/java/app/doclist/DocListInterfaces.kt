package app.doclist

import app.listing.DocListItem
import app.model.Document
import app.ui.search.ToolbarUiState

/**
 * Groups documents by the day they were created, as list rows.
 */
interface DocListSectioner {
    fun groupByDate(documents: List<Document>): List<DocListItem.DocItem>
}

/**
 * The toolbar mode for a list of documents.
 */
interface DocListStateProvider {
    fun stateFor(documents: List<Document>): ToolbarUiState
}

/**
 * Formats a document's list row texts.
 */
interface DocListItemMapper

/**
 * Builds the drawer state of the list screen.
 */
class DrawerUiStateFactory
