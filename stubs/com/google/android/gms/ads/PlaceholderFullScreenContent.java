// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads;

/**
 * The show part shared by the placeholder full-screen ads (app-open, interstitial, rewarded): a show
 * puts a full-screen placeholder (the word "Ad" and a Close button) over the activity and tells the
 * callback the ad was shown and counts an impression; closing it tells the callback it was dismissed.
 * An ad can be shown once; a second show fails.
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
    public void show(android.app.Activity activity, Runnable whileShown) {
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
            android.app.Dialog screen = new android.app.Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            android.widget.LinearLayout content = new android.widget.LinearLayout(activity);
            content.setOrientation(android.widget.LinearLayout.VERTICAL);
            content.addView(PlaceholderAds.label(activity), new android.widget.LinearLayout.LayoutParams(-1, 0, 1f));
            android.widget.Button close = new android.widget.Button(activity);
            close.setText("Close");
            close.setOnClickListener(view -> screen.dismiss());
            content.addView(close);
            screen.setContentView(content);
            screen.setOnDismissListener(dialog -> {
                FullScreenContentCallback current = fullScreenContentCallback;
                if (current != null) {
                    current.onAdDismissedFullScreenContent();
                }
            });
            screen.show();
        });
    }
}
