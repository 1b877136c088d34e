package app.dialog3

import app.pdf.PdfDocument
import app.pdf.UriPdfSource
import app.pdf.isValid
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * Opens the document with the entered [password]. A wrong password shows an error;
 * otherwise the password is delivered as the fragment result and the dialog closes.
 */
internal suspend fun PasswordDialog.tryPassword(password: String) {
    val document = settings.openDocument(UriPdfSource(uri), password).getOrNull()
    // An EMPTY document marks a rejected password.
    if (document == PdfDocument.EMPTY) {
        analytics.trackEvent("PasswordErrorShow")
        showError(2131951867)
    } else {
        analytics.trackEvent("PasswordDialogConfirmed ")
        val resultData = bundleOf(resultKey to password, "com.zenrolio.pdfscanner.commons.ui.KEY_DATA" to data)
        setFragmentResult(requestKey, resultData)
        dismiss()
    }

    // The opened document is closed in either branch, since only the password is handed on.
    if (document?.isValid == true) {
        settings.closeDocument(document)
    }
}
