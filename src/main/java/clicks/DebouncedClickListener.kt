package clicks

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click unless the last accepted click was less than [intervalMs] ago. */
class DebouncedClickListener(private val action: () -> Unit, private val intervalMs: Long) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < intervalMs) return
        lastClick = now
        action()
    }
}
