/*
 * Runnable that applies one of eleven no-argument actions to a single target, chosen by kind; the
 * constructor takes the target first and the kind second, unlike the three-argument tasks in this
 * package. Actions include cancelling futures, clearing a dispatcher's current item and draining
 * it, finishing a callback session, resetting a feedback screen, showing the soft keyboard for a
 * view, sampling whether music is playing, and settling a camera session after an
 * open-configure-close cycle.
 */
package app.callbacks;

import android.media.AudioManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.impl.n4_2;
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;

import audio.AudioMonitor;
import capture.Dispatcher;
import checks.Preconditions;
import logging.Logger;
import processing.CallbackSession;
import session.CameraSession;

public final class KindedTask implements Runnable {
    public final int kind;
    public final Object target;

    public KindedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CaptureSupport) this.target).future.cancel(true);
                return;
            case 1:
                Dispatcher dispatcher = (Dispatcher) this.target;
                dispatcher.current = null;
                dispatcher.drain();
                return;
            case 2:
                ((CallbackToFutureAdapter.SafeFuture) this.target).cancel(true);
                return;
            case 3:
                CallbackSession callbackSession = (CallbackSession) this.target;
                // The flag is set before finish() runs, so any code reached from finish() already
                // sees the session as finished.
                callbackSession.finished = true;
                callbackSession.finish();
                return;
            case 4:
                FeedbackActivity.Companion companion = FeedbackActivity.Companion;
                ((FeedbackActivity) this.target).updateState(null);
                return;
            case 5:
                View view = (View) this.target;
                // Looks up the input method service through the view's own context and asks it to
                // show the keyboard for that view with no flags (0).
                Object systemService = view.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(view, 0);
                return;
            case 6:
                androidx.activity.l_2.a((androidx.activity.l_2) this.target);
                return;
            case 7:
                n4_2.l((n4_2) this.target);
                return;
            case 8:
                com.vungle.ads.internal.ui.z_2.a(true, (com.vungle.ads.internal.ui.z_2) this.target);
                return;
            case 9:
                Logger logger = AudioMonitor.LOGGER;
                AudioMonitor audioMonitor = (AudioMonitor) this.target;
                // Any exception from the service lookup or the query is logged and swallowed,
                // leaving musicActive at its previous value.
                try {
                    Object systemService2 = audioMonitor.context.getSystemService("audio");
                    audioMonitor.musicActive = ((AudioManager) systemService2).isMusicActive();
                    return;
                } catch (Exception e) {
                    audioMonitor.log.error(e);
                    return;
                }
            default:
                CameraSession cameraSession = (CameraSession) this.target;
                // Both flags are reset before the state is examined, so they end up false on every
                // path below, including the early returns.
                cameraSession.closeRequested = false;
                cameraSession.opening = false;
                cameraSession.log("OpenCameraConfigAndClose is done, state: " + cameraSession.state, null);
                // States are matched by ordinal, so reordering the state enum changes which branch
                // runs. Ordinals 1 and 5 finish the close. Ordinal 7 resets the error handler when
                // errorCode is nonzero, and otherwise calls closeCamera(false). Any other state is
                // only logged. For example, ordinal 7 with errorCode 0 ends in closeCamera(false).
                int ordinal = cameraSession.state.ordinal();
                if (ordinal != 1 && ordinal != 5) {
                    if (ordinal != 7) {
                        cameraSession.log("OpenCameraConfigAndClose finished while in state: " + cameraSession.state, null);
                        return;
                    }
                    int errorCode = cameraSession.errorCode;
                    if (errorCode != 0) {
                        cameraSession.log("OpenCameraConfigAndClose in error: ".concat(CameraSession.errorName(errorCode)), null);
                        cameraSession.errorHandler.reset();
                        return;
                    }
                    cameraSession.closeCamera(false);
                    return;
                }
                // checkState fails if use cases are still pending, so finishClose() is reached
                // only with an empty pending set.
                Preconditions.checkState(cameraSession.pendingUseCases.isEmpty(), null);
                cameraSession.finishClose();
                return;
        }
    }
}
