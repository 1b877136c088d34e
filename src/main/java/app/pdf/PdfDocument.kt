/*
 * Holds an opened document's page count plus its pdfium handle, which must be set before use;
 * EMPTY, with count -1, marks a document that couldn't be opened.
 */
package app.pdf

/**
 * Represents a single opened PDF document.
 */
class PdfDocument(val pageCount: Int) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which
     * PdfEditorImpl.closeDocument would hit.
     */
    lateinit var pdfiumDocument: com.shockwave.pdfium.PdfDocument

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PdfDocument) return false
        return pageCount == other.pageCount
    }

    override fun hashCode(): Int {
        return pageCount.hashCode()
    }

    override fun toString(): String {
        return "PdfDocument(pageCount=$pageCount)"
    }

    companion object {
        val EMPTY = PdfDocument(-1)
    }
}
