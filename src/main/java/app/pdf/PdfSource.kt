package app.pdf

/**
 * Represents a PDF document that can be opened.
 */
sealed class PdfSource {

    /**
     * This empty companion lets extension members be declared on PdfSource.Companion.
     */
    companion object
}
