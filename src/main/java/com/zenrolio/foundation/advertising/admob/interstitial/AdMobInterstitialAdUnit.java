/*
 * Loads and shows one AdMob interstitial and reports each step to the base ad-unit class and to a
 * status tracker. internalLoadAd starts an asynchronous load whose callback stores the ad, hooks
 * revenue reporting and signals loaded or failed. internalShowAd attaches display callbacks and
 * shows the stored ad on the held activity. The stored ad is the shared state that isAdLoaded, the
 * mediated name and destroyAd read or clear, so a show must follow a successful load.
 */
package com.zenrolio.foundation.advertising.admob.interstitial;

import android.app.Activity;

import analytics.Analytics2;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.admob.AdMobAdProvider;
import com.zenrolio.foundation.advertising.admob.AdsRevenueDataAdMob;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.content.AdError;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;
import com.zenrolio.foundation.android.debug.DebugSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.device.BrandBlacklist;

import tracking.AdStatusTracker;

import ads.revenue.AdImpressionNotifier;
import ads.revenue.AdType;
import ads.revenue.AdsRevenueData;

import app.logging.Log;
import app.logging.LogLevel;
import app.logging.LogWriter;
import app.logging.LoggerFactory;

public abstract class AdMobInterstitialAdUnit extends InterstitialAdUnit {

    private static final String AD_MOB_NAME = "AdMob";
    /**
     * Info-level logger, passed to the base class and also read through getLog by the load
     * callback.
     */
    private static final Log log = LoggerFactory.INSTANCE.getLogger("AdMobInterstitialAdUnit", LogLevel.Info);
    private final Activity activity;
    /**
     * Null until a load succeeds and again after destroyAd; set through setInterstitialAd.
     */
    private InterstitialAd interstitialAd;

    public AdMobInterstitialAdUnit(Activity activity, IAdExecutionContext executionContext, boolean isConsentEnabled) {
        super(isConsentEnabled, log, executionContext);
        this.activity = activity;
    }

    public static void setInterstitialAd(AdMobInterstitialAdUnit unit, InterstitialAd interstitialAd) {
        unit.interstitialAd = interstitialAd;
    }

    public static Log getLog() {
        return log;
    }

    @Override
    public void destroyAd() {
        interstitialAd = null;
    }

    public abstract String getAdUnitId();

    /**
     * Falls back to a fixed adapter label before any ad is loaded, because only a loaded ad
     * carries response info.
     */
    @Override
    public String getMediatedAdName() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            return AdMobAdProvider.getAdapterName(interstitialAd.getResponseInfo());
        }
        return "AdMobAdapter";
    }

    @Override
    public String getName() {
        return "AdMobInterstitial, " + getAdUnitId();
    }

    @Override
    public void internalLoadAd() {
        String adUnitId;
        // Devices on the brand blacklist never request an ad and get an immediate no-fill failure,
        // with no tracker report.
        if (BrandBlacklist.INSTANCE.isBlacklistedDevice()) {
            notifyFailed(AdError.NO_FILL);
            return;
        }
        // Debug builds may switch to the test ad unit
        if (DebugSettings.INSTANCE.isEnabled()) {
            if (DebugSettings.INSTANCE.getUseTestInterstitialAds()) {
                // This fixed test id is used only when debug settings are on and test
                // interstitials are requested; otherwise the subclass id is used.
                adUnitId = "ca-app-pub-3940256099942544/1033173712";
            } else {
                adUnitId = getAdUnitId();
            }
        } else {
            adUnitId = getAdUnitId();
        }
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Every load error is mapped to NO_FILL for the base class, while the tracker
                // records it as a failure under the AdMob name.
                AdMobInterstitialAdUnit.this.notifyFailed(AdError.NO_FILL);
                AdStatusTracker.report(AdStatus.Type.FAILED, adUnitId, AdMobInterstitialAdUnit.this.isPoststitial, AD_MOB_NAME);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Each paid event turns the reported micros and currency into revenue data for
                // this ad unit and ad, and dispatches it as an impression.
                interstitialAd.setOnPaidEventListener(adValue -> AdImpressionNotifier.dispatchImpression(AdsRevenueDataAdMob.fromResponse(AdsRevenueData.Companion, adValue.getValueMicros(), adValue.getCurrencyCode(), adUnitId, AdType.INTERSTITIAL, null, interstitialAd.getResponseInfo())));
                // The ad is stored before notifyLoaded, so listeners reacting to the load already
                // see isAdLoaded as true and can show it.
                AdMobInterstitialAdUnit.setInterstitialAd(AdMobInterstitialAdUnit.this, interstitialAd);
                Log logger = AdMobInterstitialAdUnit.getLog();
                String name = AdMobInterstitialAdUnit.this.getName();
                String mediatedAdName = AdMobInterstitialAdUnit.this.getMediatedAdName();
                Integer adHash = hashCode();
                LogWriter logWriter = logger.writer;
                if (logWriter.infoEnabled) {
                    logWriter.write("INFO", "%s - loaded ad for %s (%08X)", name, mediatedAdName, adHash);
                }
                AdMobInterstitialAdUnit.this.notifyLoaded();
                String suffix = AdMobAdProvider.getAdapterName(interstitialAd.getResponseInfo());
                // The adapter name all_ads is reported under a different fixed adapter label in
                // the received status.
                if ("all_ads".equals(suffix)) {
                    suffix = "HuaweiAdapter";
                }
                AdStatusTracker.report(AdStatus.Type.RECEIVED, adUnitId, AdMobInterstitialAdUnit.this.isPoststitial, suffix);
            }
        });
        // REQUESTING is reported right after the asynchronous load is started, using the ad unit
        // id actually chosen, test or real.
        AdStatusTracker.report(AdStatus.Type.REQUESTING, adUnitId, isPoststitial, AD_MOB_NAME);
    }

    @Override
    public void internalShowAd() {
        // Callers must check that isAdLoaded is true first, since the stored ad is used without a
        // check. The callback is set before show so no display event is missed.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Analytics2.getInstance().getLogger().logUserActivity("AdMobInterstitial.onAdClicked");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Dismissal, display and show failure are forwarded to the base class; a show
                // failure is reported as INTERNAL_ERROR.
                AdMobInterstitialAdUnit.this.notifyDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                AdMobInterstitialAdUnit.this.notifyFailed(AdError.INTERNAL_ERROR);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                AdMobInterstitialAdUnit.this.notifyDisplayed();
            }
        });

        interstitialAd.show(activity);
    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd != null;
    }
}
