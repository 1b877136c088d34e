/*
 * Starts a share of the previewed document in the format picked in a fragment result.
 */
package preview

import android.os.Bundle
import app.usecase.api.ShareFormat

class ShareResultListener(
    private val fragment: PreviewFragment
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, resultData: Bundle) {
        // Only the two known values start a share, and a missing or unknown value does nothing.
        when (resultData.getString("com.zenrolio.pdfscanner.feature.preview.KEY_RESULT_SHARE")) {
            "com.zenrolio.pdfscanner.commons.ui.KEY_SHARE_PDF_ID" -> {
                fragment.viewModel.shareDocuments(ShareFormat.PDF)
            }

            "com.zenrolio.pdfscanner.commons.ui.KEY_SHARE_JPEG_ID" -> {
                fragment.viewModel.shareDocuments(ShareFormat.IMAGES)
            }
        }
    }
}
