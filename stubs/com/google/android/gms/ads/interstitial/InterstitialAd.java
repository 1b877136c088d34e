// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.PlaceholderAds;
import com.google.android.gms.ads.PlaceholderFullScreenContent;
import com.google.android.gms.ads.ResponseInfo;

/** A full-screen ad shown between screens. */
public class InterstitialAd {
    private final PlaceholderFullScreenContent content;

    private InterstitialAd() {
        this.content = new PlaceholderFullScreenContent();
    }

    /** Answers on the main thread: a placeholder ad, or an error for a request without an ad unit id. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        PlaceholderAds.post(() -> {
            LoadAdError error = PlaceholderAds.checkRequest(adUnitId, request);
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return content.getResponseInfo();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        content.setFullScreenContentCallback(callback);
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        content.setOnPaidEventListener(listener);
    }

    public void show(Activity activity) {
        content.show(activity, null);
    }
}
