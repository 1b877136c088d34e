/*
 * Records each logged event with its wall-clock time in a process-wide list capped at 300 entries,
 * and posts a toast on the main thread for it when the debug display setting is on.
 */
package app.logging

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.events.Event
import app.events.Logger
import com.zenrolio.foundation.android.debug.DebugSettings
import java.util.LinkedList

class EventLogger(@JvmField val context: Context) : Logger {

    private val handler = Handler(Looper.getMainLooper())

    override fun logEvent(event: Event) {
        // Events can arrive from any thread, so anyone reading the shared list should lock it too.
        synchronized(events) {
            events.add(Pair(event, System.currentTimeMillis()))
            // Keep only the most recent events
            if (events.size > 300) {
                // Drops the oldest entry.
                events.removeAt(0)
            }
        }
        if (DebugSettings.isEventDisplayEnabled) {
            handler.post(ToastRunnable(this, event))
        }
    }

    companion object {
        val events = LinkedList<Pair<Event, Long>>()
    }
}
