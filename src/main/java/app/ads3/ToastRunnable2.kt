package app.ads3

import android.content.Context
import android.widget.Toast

/**
 * Shows a toast when run, so it can be posted to the main thread.
 */
class ToastRunnable2(
    private val context: Context,
    private val text: CharSequence,
    private val duration: Int,
) : Runnable {
    override fun run() {
        Toast.makeText(context, text, duration).show()
    }
}
