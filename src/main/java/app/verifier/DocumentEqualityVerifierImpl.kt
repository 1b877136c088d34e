package app.verifier

import app.model.Document
import java.io.File

/**
 * The edited document and its backup copy live in different folders under different ids, so only
 * file names count: the same page count, the same PDF file name, and pages equal once their ids
 * are taken from the edited document and their image paths are cut to file names.
 */
class DocumentEqualityVerifierImpl : DocumentEqualityVerifier {
    override fun areEqual(first: Document, second: Document): Boolean {
        if (first.pages.size != second.pages.size) return false
        if (File(first.filePath).name != File(second.filePath).name) return false
        val firstPages = first.pages.mapIndexed { index, page ->
            page.copy(
                id = second.pages[index].id,
                documentId = second.id,
                originalImagePath = File(page.originalImagePath).name,
                croppedImagePath = File(page.croppedImagePath).name,
                filteredImagePath = File(page.filteredImagePath).name,
            )
        }
        val secondPages = second.pages.map { page ->
            page.copy(
                documentId = second.id,
                originalImagePath = File(page.originalImagePath).name,
                croppedImagePath = File(page.croppedImagePath).name,
                filteredImagePath = File(page.filteredImagePath).name,
            )
        }
        return firstPages == secondPages
    }
}
