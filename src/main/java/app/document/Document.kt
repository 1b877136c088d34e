package app.document

/**
 * A documents row together with its pages rows.
 */
data class Document(
    val entity: DocumentEntity,
    val pages: List<Page>,
) {
    fun withPages(pages: List<Page>): Document = copy(pages = pages)
}
