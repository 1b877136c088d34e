/*
 * Shows an event as a short toast when run, using the captured logger's context and the event's
 * toString text.
 */
package app.logging;

import android.widget.Toast;

import app.events.Event;

public final class ToastRunnable implements Runnable {
  public final EventLogger listener;
  public final Event message;

  public ToastRunnable(EventLogger listener, Event message) {
    this.listener = listener;
    this.message = message;
  }

  @Override
  public final void run() {
    Toast.makeText(listener.context, message.toString(), Toast.LENGTH_SHORT).show();
  }
}
