/*
 * Runnable that shows the message as a toast on the application context, passing size as the
 * toast's duration argument.
 */
package app.toast

import android.widget.Toast
import com.zenrolio.foundation.android.ApplicationDelegateBase

class ShowToastRunnable(
    private val application: ApplicationDelegateBase,
    private val message: String,
    private val size: Int,
) : Runnable {
    override fun run() {
        Toast.makeText(application, message, size)
            .show()
    }
}
