// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/** Start-up and global settings of the ad service. */
public final class MobileAds {
    private static volatile boolean appMuted;
    private static volatile float appVolume = 1.0f;
    private static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static volatile InitializationStatus initializationStatus;

    private MobileAds() {
    }

    /**
     * Starts the service; the listener hears, on the main thread, the state of each adapter. The
     * stand-in has one adapter (itself), ready at once.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        PlaceholderAds.post(() -> {
            if (initializationStatus == null) {
                initializationStatus = new InitializationStatus(Collections.singletonMap(
                        MobileAds.class.getName(),
                        new AdapterStatus(AdapterStatus.State.READY, "Placeholder ads, no ad network")));
            }
            if (listener != null) {
                listener.onInitializationComplete(initializationStatus);
            }
        });
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static void setAppVolume(float volume) {
        if (volume < 0f || volume > 1f) {
            throw new IllegalArgumentException("The app volume must be a value between 0 and 1 inclusive.");
        }
        appVolume = volume;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** There is no inspector without the service: the listener is told so. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        PlaceholderAds.post(() -> listener.onAdInspectorClosed(new AdError(
                PlaceholderAds.ERROR_CODE_INVALID_REQUEST, "The ad inspector is not available.", PlaceholderAds.DOMAIN)));
    }
}
