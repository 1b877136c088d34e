/*
 * Wraps a single AdMob rewarded ad as a ContentAdUnit: internalLoadAd requests an ad and stores
 * it, isAdLoaded reports whether one is held, and internalShowAd displays the held ad. SDK
 * callbacks for load, show, dismissal and failure are passed to the base class through
 * onStatusUpdate and the notify methods, each tagged with the name from getMediatedAdName. The
 * stored RewardedAd is the only mutable state. It is set when a load succeeds and cleared by
 * destroyAd, so a successful load must come before internalShowAd.
 */
package com.zenrolio.foundation.advertising.admob.rewarded;

import android.app.Activity;

import com.zenrolio.foundation.advertising.admob.AdMobAdProvider;
import com.zenrolio.foundation.advertising.admob.AdsRevenueDataAdMob;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.content.AdError;
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit;
import com.zenrolio.foundation.android.advertising.integration.interstitial.logging.AdLifecycleLogger;
import com.zenrolio.foundation.android.debug.DebugSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.events.CustomEvent;
import app.events.DurationRanges;
import app.events.EventParam;

import analytics.Analytics2;

import ads.revenue.AdImpressionNotifier;
import ads.revenue.AdsRevenueData;
import ads.revenue.AdType;

import app.logging.LoggerFactory;
import app.logging.LogLevel;

public class AdMobRewardedAdUnit extends ContentAdUnit {
    /**
     * Used only as the placement label when a close is logged; a null argument becomes an empty
     * string.
     */
    private final String placement;
    private final Activity activity;
    private final String adUnitId;
    /**
     * Null until a load succeeds and again after destroyAd; isAdLoaded, getMediatedAdName and
     * internalShowAd all read it.
     */
    private RewardedAd loadedRewardedAd;

    public AdMobRewardedAdUnit(Activity activity, String adUnitId, String placement) {
        super(LoggerFactory.INSTANCE.getLogger("AdMobRewardedVideoAdUnit", LogLevel.Info));
        this.activity = activity;
        // A debug setting may replace the configured ad unit id
        if (DebugSettings.INSTANCE.isEnabled() && DebugSettings.INSTANCE.getUseTestRewardedAds()) {
            adUnitId = "ca-app-pub-3940256099942544/5224354917";
        }
        // Assigned after the debug check, so the replacement id is the one used by loads and by
        // revenue reports.
        this.adUnitId = adUnitId;
        this.placement = placement != null ? placement : "";
    }

    @Override
    public void destroyAd() {
        // Only drops the reference, which makes isAdLoaded false; nothing is called on the ad
        // itself.
        this.loadedRewardedAd = null;
    }

    @Override
    public String getMediatedAdName() {
        // The adapter name comes from the held ad's response info; before any successful load, or
        // after destroyAd, the fixed name "AdMobAdapter" is returned instead.
        RewardedAd rewardedAd = this.loadedRewardedAd;
        if (rewardedAd != null) {
            return AdMobAdProvider.getAdapterName(rewardedAd.getResponseInfo());
        }
        return "AdMobAdapter";
    }

    @Override
    public String getName() {
        return "AdMobRewardedAdUnit";
    }

    @Override
    public void internalLoadAd() {
        // Taken before the request, so the load-time event measures the whole wait until
        // onAdLoaded.
        final long startLoadTime = System.currentTimeMillis();
        AdRequest request = new AdRequest.Builder().build();
        RewardedAd.load(this.activity, this.adUnitId, request, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // Every load error is reported as NO_FILL whatever its code; the status name comes
                // from any ad still held, or the fixed fallback.
                AdMobRewardedAdUnit.this.onStatusUpdate(AdMobRewardedAdUnit.this.getMediatedAdName(), AdStatus.failed());
                AdMobRewardedAdUnit.this.notifyFailed(AdError.NO_FILL);
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                super.onAdLoaded(ad);
                // For example, a load started at 1000 ms and finished at 1850 ms gives 850, which
                // is sent both raw and as a ShortDurationRange label.
                long loadTime = System.currentTimeMillis() - startLoadTime;
                Analytics2.getInstance().getLogger().logEvent(new CustomEvent("RewardedAdsLoadTime", new EventParam("timeRange", DurationRanges.getRangeLabel(loadTime, DurationRanges.ShortDurationRange.class)), new EventParam("time", Long.valueOf(loadTime))));
                // Stored before the status update, so getMediatedAdName below reports this ad's
                // adapter.
                AdMobRewardedAdUnit.this.loadedRewardedAd = ad;
                AdMobRewardedAdUnit.this.loadedRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        // Each paid event becomes one REWARDED impression with the value in
                        // micros, its currency code and the ad unit id actually used.
                        AdImpressionNotifier.dispatchImpression(AdsRevenueDataAdMob.fromResponse(AdsRevenueData.Companion, adValue.getValueMicros(), adValue.getCurrencyCode(), AdMobRewardedAdUnit.this.adUnitId, AdType.REWARDED, null, AdMobRewardedAdUnit.this.loadedRewardedAd.getResponseInfo()));
                    }
                });
                AdMobRewardedAdUnit.this.onStatusUpdate(AdMobRewardedAdUnit.this.getMediatedAdName(), AdStatus.received());
                AdMobRewardedAdUnit.this.notifyLoaded();
            }
        });
        // Reported right after RewardedAd.load is called; the result arrives later through the
        // callback above.
        onStatusUpdate(getMediatedAdName(), AdStatus.requesting());
    }

    @Override
    public void internalShowAd() {
        // Precondition: isAdLoaded() is true, since a null ad throws here. The callback is
        // attached before show so that the shown, dismissed and failed events are all caught.
        this.loadedRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                AdMobRewardedAdUnit.this.onStatusUpdate(AdMobRewardedAdUnit.this.getMediatedAdName(), AdStatus.dismissing());
                AdLifecycleLogger.onAdClosed(AdMobRewardedAdUnit.this.placement, AdMobRewardedAdUnit.this.getMediatedAdName(), AdType.REWARDED);
                AdMobRewardedAdUnit.this.notifyDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A show failure maps to INTERNAL_ERROR and, unlike the other callbacks, sends no
                // status update.
                AdMobRewardedAdUnit.this.notifyFailed(AdError.INTERNAL_ERROR);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                AdMobRewardedAdUnit.this.onStatusUpdate(AdMobRewardedAdUnit.this.getMediatedAdName(), AdStatus.showing());
                AdMobRewardedAdUnit.this.notifyDisplayed();
            }
        });
        // The reward listener holds this unit and calls notifyUserEarnedReward on it when the user
        // earns the reward.
        this.loadedRewardedAd.show(this.activity, new EarnedRewardListener(this));
    }

    @Override
    public boolean isAdLoaded() {
        // Stays true after the ad has been shown, until destroyAd clears it.
        return this.loadedRewardedAd != null;
    }
}
