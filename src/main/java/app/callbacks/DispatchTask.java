/*
 * Another kind-switched Runnable. The constructor stores an integer kind, a target and an
 * argument, and run() casts both objects to the types its branch needs. Branches deliver a capture
 * result, remove a listener from a dispatcher, register a stream observer, apply a typeface to a
 * theme loader, call several ad library helpers, reconfigure a camera session, or pass a camera
 * event to a policy's listener.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.util.Range;
import android.webkit.WebView;

import com.applovin.impl.p8_2;
import com.applovin.impl.v2_2;
import com.applovin.impl.y1_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.vungle.ads.internal.j1_2;

import java.util.ArrayList;
import java.util.Objects;

import camera.CameraStream;
import capture.Dispatcher;
import capture.Listener;
import fonts.ThemeColors;
import functions.ResultHandler;
import session.CameraEvent;
import session.CameraPolicy;
import session.CameraSession;
import camera.compat.RepeatingRequestController;

public final class DispatchTask implements Runnable {
    /**
     * Branch selector for run(): values 0 to 9 each have their own case, and anything else is
     * treated as a camera policy event.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Range<Integer> range = CaptureSupport.DEFAULT_RANGE;
                CaptureResult captureResult = (CaptureResult) this.argument;
                ((CaptureSupport.Listener) this.target).onCapture(captureResult);
                return;
            case 1:
                ((Dispatcher) this.target).listeners.remove((Listener) this.argument);
                return;
            case 2:
                ((CameraStream) this.target).frames.register((CameraStream.Observer) this.argument);
                return;
            case 3:
                ThemeColors.Loader.apply((ThemeColors.Loader) this.target, (Typeface) this.argument);
                return;
            case 4:
                p8_2.f((WebView) this.target, (String) this.argument);
                return;
            case 5:
                com.applovin.impl.sdk.l_2.n((com.applovin.impl.sdk.l_2) this.target, (AppLovinSdkInitializationConfiguration) this.argument);
                return;
            case 6:
                v2_2.s((AppLovinAdClickListener) this.target, (AppLovinAd) this.argument);
                return;
            case 7:
                y1_2.j((com.applovin.impl.adview.g_2) this.target, (Runnable) this.argument);
                return;
            case 8:
                com.vungle.ads.internal.util.p_2.a((String) this.target, (ResultHandler) ((j1_2) this.argument));
                return;
            case 9:
                ArrayList list = (ArrayList) this.argument;
                CameraSession cameraSession = (CameraSession) this.target;
                // The controller is captured before configure() so the finally block releases that
                // same instance; release runs on both the normal path and when configure throws.
                RepeatingRequestController repeatingRequestController = cameraSession.controller;
                try {
                    cameraSession.configure(list);
                    return;
                } finally {
                    repeatingRequestController.release();
                }
            default:
                CameraPolicy cameraPolicy = (CameraPolicy) this.target;
                CameraEvent cameraEvent = (CameraEvent) this.argument;
                // A null listener fails here with NullPointerException before handle() is reached.
                Objects.requireNonNull(cameraPolicy.listener);
                cameraPolicy.listener.handle(cameraEvent);
                return;
        }
    }
}
