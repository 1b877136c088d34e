/*
 * Lets ad units post actions to the UI thread, optionally after a delay, and cancel them.
 */
package com.zenrolio.foundation.advertising;

import app.async.RunnableAction;

public interface IAdExecutionContext {
   void scheduleOnUiThread(RunnableAction action);

   void scheduleOnUiThread(RunnableAction action, int delay);

   void cancelAction(RunnableAction action);
}
