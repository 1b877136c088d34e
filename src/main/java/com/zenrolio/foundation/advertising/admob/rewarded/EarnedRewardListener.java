package com.zenrolio.foundation.advertising.admob.rewarded;

import app.callbacks.Log2;

import app.camera.ProcessorSurface;

import util.Preconditions;

import tasks.TaskRunnable;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.w_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import function.ResultCallback;

import camera.compat.CaptureSession;
import camera.compat.ProcessingSession;
import camera.compat.CaptureConfig;
import camera.compat.RepeatingRequestController;

// Shared callback class: each callback casts the held object to the type it serves
public final class EarnedRewardListener implements OnUserEarnedRewardListener, CallbackToFutureAdapter.Resolver, ResultCallback {

    /**
     * Its runtime type must match the interface method invoked. Otherwise the cast in that method
     * throws ClassCastException.
     */
    public final Object target;

    public EarnedRewardListener(Object obj) {
        this.target = obj;
    }

    /**
     * Acts only while the session is SESSION_INITIALIZED. In any other state it returns null and
     * changes nothing.
     */
    @Override
    public Object apply(Object obj) {
        CaptureSession captureSession = (CaptureSession) this.target;
        Void unused = (Void) obj;
        CaptureConfig captureConfig = captureSession.captureConfig;
        if (captureSession.state == CaptureSession.CaptureSessionState.SESSION_INITIALIZED) {
            List<DeferrableSurface> surfaces = captureSession.sessionOutputs.getSurfaces();
            ArrayList arrayList = new ArrayList();
            for (DeferrableSurface deferrableSurface : surfaces) {
                // Every output surface must be a ProcessorSurface. The check runs before the
                // processing session is created or the state changes.
                Preconditions.checkArgument(deferrableSurface instanceof ProcessorSurface, "Surface must be SessionProcessorSurface");
                arrayList.add((ProcessorSurface) deferrableSurface);
            }
            captureSession.processingSession = new ProcessingSession(captureConfig, arrayList);
            Log2.d("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + captureSession.sessionId + ")");
            captureSession.sessionProcessor.start();
            captureSession.state = CaptureSession.CaptureSessionState.ON_CAPTURE_SESSION_STARTED;
            w_2 sessionConfig = captureSession.sessionConfig;
            if (sessionConfig != null) {
                captureSession.applySessionConfig(sessionConfig);
            }
            // Requests queued before the start are issued once and then cleared, so they are not
            // sent again.
            if (captureSession.pendingRequests != null) {
                captureSession.issueRequests(captureSession.pendingRequests);
                captureSession.pendingRequests = null;
            }
        }
        return null;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        RepeatingRequestController repeatingRequestController = (RepeatingRequestController) this.target;
        try {
            // If the executor rejects the task, the rejection is caught here and a
            // RuntimeException is passed to the completer instead of being thrown.
            repeatingRequestController.executor.execute(new TaskRunnable(3, repeatingRequestController, completer));
        } catch (RejectedExecutionException unused) {
            completer.c(new RuntimeException("Unable to check if repeating request is available. Camera executor shut down."));
        }
        // CallbackToFutureAdapter uses the returned object only as a debug label for the future.
        return "isRepeatingRequestAvailable";
    }

    /**
     * This is reached only when target is the AdMobRewardedAdUnit whose show call created this
     * listener.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((AdMobRewardedAdUnit) this.target).notifyUserEarnedReward();
    }
}
