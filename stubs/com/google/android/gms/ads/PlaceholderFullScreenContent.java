// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a placeholder ad that shows nothing.
package com.google.android.gms.ads;

/**
 * The show part shared by the placeholder full-screen ads (app-open, interstitial, rewarded): a show
 * tells the callback the ad was shown, counts an impression, then (as a user closing it would)
 * dismissed. An ad can be shown once; a second show fails.
 */
public final class PlaceholderFullScreenContent {
    private final ResponseInfo responseInfo = ResponseInfo.placeholder();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /**
     * @param whileShown run between "shown" and "dismissed" (a rewarded ad grants its reward there)
     */
    public void show(Runnable whileShown) {
        final boolean alreadyShown = shown;
        shown = true;
        PlaceholderAds.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (alreadyShown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(
                            PlaceholderAds.ERROR_CODE_ALREADY_SHOWN, "The ad has already been shown.", PlaceholderAds.DOMAIN));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (whileShown != null) {
                whileShown.run();
            }
            PlaceholderAds.post(() -> {
                FullScreenContentCallback current = fullScreenContentCallback;
                if (current != null) {
                    current.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
