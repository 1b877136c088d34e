package com.zenrolio.foundation.advertising;

import android.os.Handler;
import android.os.Looper;

import app.async.RunnableAction;

/**
 * Runs ad work on the main thread through one handler, so scheduled actions can be cancelled.
 */
public final class MainThreadAdExecutionContext implements IAdExecutionContext {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void scheduleOnUiThread(RunnableAction action) {
        handler.post(action);
    }

    @Override
    public void scheduleOnUiThread(RunnableAction action, int delay) {
        handler.postDelayed(action, delay);
    }

    @Override
    public void cancelAction(RunnableAction action) {
        handler.removeCallbacks(action);
    }
}
