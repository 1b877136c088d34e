// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.PlaceholderAds;
import com.google.android.gms.ads.PlaceholderFullScreenContent;
import com.google.android.gms.ads.ResponseInfo;

/** A full-screen ad that grants a reward once watched. */
public class RewardedAd {
    private final PlaceholderFullScreenContent content;
    /** A placeholder ad has no reward configured for it: one unit of no named type. */
    private final RewardItem rewardItem = new RewardItem(1, "");

    private RewardedAd() {
        this.content = new PlaceholderFullScreenContent();
    }

    /** Answers on the main thread: a placeholder ad, or an error for a request without an ad unit id. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        PlaceholderAds.post(() -> {
            LoadAdError error = PlaceholderAds.checkRequest(adUnitId, request);
            if (error != null) {
                loadCallback.onAdFailedToLoad(error);
            } else {
                loadCallback.onAdLoaded(new RewardedAd());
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

    /** The reward is granted while the ad is on screen, before it is dismissed. */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        content.show(activity, () -> rewardListener.onUserEarnedReward(rewardItem));
    }
}
