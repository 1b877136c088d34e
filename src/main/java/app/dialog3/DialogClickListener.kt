package app.dialog3

import android.content.DialogInterface
import app.analytics2.EventHandler

// Source 0 handles the rename dialog's cancel button; any other source forwards to the ad presenter.
class DialogClickListener(
    private val fragment: Any,
    private val source: Int,
) : DialogInterface.OnClickListener {
    /**
     * The fragment type must match source: a RenameDialogFragment for 0, otherwise a w_2. A
     * mismatch throws ClassCastException.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (source) {
            0 -> {
                (fragment as RenameDialogFragment).analytics.trackEvent(
                    "RenameDialogCanceled",
                    EventHandler(0)
                )
            }

            else -> Unit
        }
    }
}
