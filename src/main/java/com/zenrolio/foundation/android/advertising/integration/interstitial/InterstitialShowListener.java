/*
 * Handles the show events of one interstitial on behalf of BaseInterstitialAds. Each event first
 * goes to the caller's AdShowCallback, and then shared state on the ads object is updated. On
 * display, the show time is stored per ad unit, both in memory and in storage. On dismiss, the
 * close is logged. Dismiss and error both clear the manual-closing flag and unregister the
 * activity callbacks held by the ads object.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.os.SystemClock;

import adshow.AdShowCallback;

import com.zenrolio.foundation.advertising.admob.interstitial.AdMobInterstitialAdConfiguration;
import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.advertising.integration.interstitial.logging.AdLifecycleLogger;

import ads.revenue.AdType;

public final class InterstitialShowListener implements OnAdShowListener {
    public final AdMobInterstitialAdConfiguration configuration;
    public final BaseInterstitialAds ads;
    public final String adName;
    public final AdShowCallback listener;

    public InterstitialShowListener(BaseInterstitialAds baseInterstitialAds, AdShowCallback listener2, AdMobInterstitialAdConfiguration adMobInterstitialAdConfiguration, String str) {
        ads = baseInterstitialAds;
        listener = listener2;
        configuration = adMobInterstitialAdConfiguration;
        adName = str;
    }

    @Override 
    public final void onDismiss(AdInfo adInfo) {
        listener.onDismiss(adInfo);
        AdLifecycleLogger.onAdClosed(adName, adInfo.getName(), AdType.INTERSTITIAL);
        // The flag is read and then reset before the callbacks are unregistered, so the next show
        // starts with it false, however this show ended.
        boolean isManuallyClosing = ads.manuallyClosing;
        ads.manuallyClosing = false;
        ApplicationDelegateBase.getInstance().unregisterActivityLifecycleCallbacks(ads.activityCallbacks);
        if (!isManuallyClosing) {
            boolean isPoststitial = configuration.isPoststitial();
        }
    }

    @Override 
    public final void onDisplay(AdInfo adInfo) {
        listener.onDisplay(adInfo);
        // elapsedRealtime counts from boot, so this time can only be compared with other times
        // taken since the same boot.
        long showTime = SystemClock.elapsedRealtime();
        ads.lastShownTimestamps.put(configuration.getAdUnitId(), Long.valueOf(showTime));
        // The key is the prefix plus the ad unit id, so each unit keeps its own stored time,
        // matching the entry in lastShownTimestamps.
        ads.storage.setLong("inter-show-timestamp-" + configuration.getAdUnitId(), showTime);
        boolean isPoststitial = configuration.isPoststitial();
    }

    @Override 
    public final void onError(String errorMessage, AdInfo adInfo) {
        listener.onError(errorMessage, adInfo);
        // An error resets the same state as a dismiss, but no close is logged.
        ads.manuallyClosing = false;
        ApplicationDelegateBase.getInstance().unregisterActivityLifecycleCallbacks(ads.activityCallbacks);
    }
}
