package app.verifier

import app.model.Document

/**
 * Two versions are equal when their name and their pages (order, images, filters, crop) are equal.
 */
class DocumentEqualityVerifierImpl : DocumentEqualityVerifier {
    override fun areEqual(first: Document, second: Document): Boolean =
        first.name == second.name && first.pages == second.pages
}
