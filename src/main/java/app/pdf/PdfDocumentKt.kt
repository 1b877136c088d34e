package app.pdf

/**
 * Returns `true` unless the page count is -1, the page count of `PdfDocument.EMPTY`.
 */
val PdfDocument.isValid: Boolean
    get() = pageCount != -1
