/*
 * Runs the deferred click for DelayedClickListener. The original listener is called only if the
 * dialog's lifecycle is still at least STARTED, after which clicking and cancelling are
 * re-enabled. Otherwise the run does nothing.
 */
package app.dialog

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle

internal class DelayedClickRunnable(
    private val dialog: AlertDialog,
    private val listener: View.OnClickListener,
    private val view: View?,
    private val button: Button
) : Runnable {

    override fun run() {
        if (dialog.lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
            listener.onClick(view)
            button.isClickable = true
            dialog.setCancelable(true)
        }
    }
}
