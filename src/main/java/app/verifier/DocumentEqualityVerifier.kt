package app.verifier

import app.model.Document

/**
 * Tells whether two versions of a document hold the same content.
 */
interface DocumentEqualityVerifier {
    fun areEqual(first: Document, second: Document): Boolean
}
