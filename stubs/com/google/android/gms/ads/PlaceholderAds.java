// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers the stand-in's callbacks on the main thread, after the calling code has returned, as the
 * service answers a request later.
 */
public final class PlaceholderAds {
    public static final String DOMAIN = "com.google.android.gms.ads";
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_ALREADY_SHOWN = 3;

    private static Handler handler;

    private PlaceholderAds() {
    }

    public static synchronized void post(Runnable action) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(action);
    }

    /** The placeholder's face: the word "Ad", dark on light grey. */
    public static android.widget.TextView label(android.content.Context context) {
        android.widget.TextView label = new android.widget.TextView(context);
        label.setText("Ad");
        label.setGravity(android.view.Gravity.CENTER);
        label.setTextColor(0xFF212121);
        label.setBackgroundColor(0xFFE0E0E0);
        return label;
    }

    /** A request needs an ad unit id; an empty one is refused as an invalid request. */
    public static LoadAdError checkRequest(String adUnitId, AdRequest request) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Missing ad unit id.", DOMAIN);
        }
        if (request == null) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Missing ad request.", DOMAIN);
        }
        return null;
    }
}
