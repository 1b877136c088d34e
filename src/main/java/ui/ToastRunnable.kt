/*
 * Shows a Toast with the given message and duration from the application context when run.
 */
package ui

import android.widget.Toast
import com.zenrolio.foundation.android.ApplicationDelegateBase

class ToastRunnable(
    private val application: ApplicationDelegateBase,
    private val message: String,
    private val duration: Int,
) : Runnable {

    override fun run() {
        Toast.makeText(application, message, duration).show()
    }
}
