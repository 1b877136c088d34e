/*
 * Handles one of two callbacks by kind. Kind 0 returns the banner show logic's evaluation of an
 * optional banner app. Any other kind treats the argument as a chosen folder URI for a list
 * fragment, persists it, refreshes the folder, and returns Unit.
 */
package app.navigation5

import android.net.Uri
import app.list.FileInfoHolder
import app.list.ListFragment
import app.platform.ExternalStorageRepository
import com.zenrolio.foundation.advertising.inhouse.LanviTecBannerApp
import com.zenrolio.foundation.advertising.inhouse.LanviTecBannerShowLogic
import util.message.MessageWrapper

class FolderUriHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                return LanviTecBannerShowLogic.evaluateApp(
                    target as LanviTecBannerShowLogic,
                    p1 as LanviTecBannerApp?
                )
            }

            else -> {
                // A null URI skips all work and still returns Unit.
                val uri = p1 as Uri?
                if (uri != null) {
                    val d0 = (target as ListFragment).viewModel
                    // Because the decoded form is checked, an encoded colon such as %3A at the end
                    // also counts as the root.
                    val s = Uri.decode(uri.toString())
                    // A decoded tree URI ending with ':' points at the storage root
                    if (s.endsWith(":", false)) {
                        d0.sendMessage(MessageWrapper("Cannot use root folder!"))
                    } else {
                        val p = d0.storage as ExternalStorageRepository
                        p.persistUri(uri)
                        // The stored folder id is read through its delegate and converted to Long
                        // before the folder is refreshed.
                        d0.updateFolder((d0.folderIdDelegate.getValue(
                            d0,
                            FileInfoHolder.properties[1]
                        ) as Number).toLong())
                    }
                }
                return Unit
            }
        }
    }
}
