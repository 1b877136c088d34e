/*
 * Fragment-result callback for sharing that re-enables pull-to-refresh, reads the share kind and
 * UUID list, then asks the view model to share as PDF or JPEG.
 */
package app.list

import android.os.Bundle
import app.bundle.getRequiredBundle
import app.bundle.getRequiredSerializable
import app.bundle.getRequiredString
import java.util.UUID

internal class ShareResultHandler(private val listFragment: ListFragment) :
    Function2<String, Bundle, Unit> {

    override fun invoke(key: String, result: Bundle) {
        with(listFragment) {
            val pullToRefreshView = binding.presenter.getListView().pullToRefresh
            // Posting defers the change to the view's message queue instead of applying it at
            // once.
            pullToRefreshView.post {
                pullToRefreshView.isEnabled = true
            }

            val shareKey = result.getRequiredString(KEY_RESULT_SHARE)
            val shareIds = result.getRequiredBundle()
                .getRequiredSerializable<List<UUID>>(KEY_RESULT_SHARE_IDS)

            // An unknown share key matches no branch, so nothing is shared.
            when (shareKey) {
                KEY_SHARE_PDF_ID -> viewModel.sharePdf(shareIds)
                KEY_SHARE_JPEG_ID -> viewModel.shareJpeg(shareIds)
            }
        }
    }
}
