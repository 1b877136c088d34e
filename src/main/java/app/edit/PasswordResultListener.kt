/*
 * Takes the password entered for an encrypted document and imports the document with it, reading
 * the document URI from a nested data bundle.
 */
package app.edit

import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat

class PasswordResultListener(
    private val fragment: EditFragment,
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val password = bundle.getString("com.zenrolio.pdfscanner.feature.edit.KEY_RESULT_PASSWORD")
        // Throws IllegalStateException if the nested data bundle or its URI is missing; a missing
        // password is passed on as null.
        val uri = BundleCompat.getParcelable(
            checkNotNull(bundle.getBundle("com.zenrolio.pdfscanner.commons.ui.KEY_DATA")),
            "com.zenrolio.pdfscanner.feature.edit.KEY_RESULT_PASSWORD_URI",
            Uri::class.java
        ) ?: error("Bundle does not contain a parcelable value with the key: com.zenrolio.pdfscanner.feature.edit.KEY_RESULT_PASSWORD_URI.")
        fragment.viewModel.importDocument(uri, password)
    }
}
