/*
 * Click wrapper that blocks further taps and dialog cancellation, then hands the click to
 * DelayedClickRunnable after BaseDialogFragment.clickDelay (150 ms). Taps during the wait are
 * ignored because the button is not clickable.
 */
package app.dialog

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog

internal class DelayedClickListener(
    private val button: Button,
    private val dialog: AlertDialog,
    private val listener: View.OnClickListener
) : View.OnClickListener {

    override fun onClick(view: View?) {
        button.isClickable = false
        dialog.setCancelable(false)
        button.handler.postDelayed(
            DelayedClickRunnable(dialog, listener, view, button),
            BaseDialogFragment.clickDelay.inWholeMilliseconds
        )
    }

}
