/*
 * Runnable that, when run, shows the message in a toast on the application, with size as its
 * duration.
 */
package app.toast

import android.widget.Toast
import com.zenrolio.foundation.android.ApplicationDelegateBase

class ToastRunnable(
    private val application: ApplicationDelegateBase,
    private val message: String,
    private val size: Int,
) : Runnable {
    override fun run() {
        Toast.makeText(application, message, size)
            .show()
    }
}
