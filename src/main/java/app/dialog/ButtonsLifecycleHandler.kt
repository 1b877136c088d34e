/*
 * Lifecycle callback that posts a DialogTask on the main looper to wrap the dialog's button
 * listeners. The work is deferred to a later main-loop message instead of running inside the
 * lifecycle dispatch.
 */
package app.dialog

import android.os.Handler
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import app.threading.MainThreads

internal class ButtonsLifecycleHandler(
    private val fragment: BaseDialogFragment,
    private val dialog: AlertDialog
) : Function1<LifecycleOwner, Unit> {
    override fun invoke(owner: LifecycleOwner) {
        Handler(MainThreads.mainLooper).post(DialogTask(fragment, dialog))
    }
}
