// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads native ads. A load answers on the main thread: a placeholder native ad (no assets) to the
 * native-ad listener, then onAdLoaded; or onAdFailedToLoad for a request without an ad unit id.
 */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        PlaceholderAds.post(() -> {
            LoadAdError error = PlaceholderAds.checkRequest(adUnitId, request);
            if (error == null && nativeAdLoadedListener == null) {
                error = new LoadAdError(PlaceholderAds.ERROR_CODE_INVALID_REQUEST, "No native ad format was requested.", PlaceholderAds.DOMAIN);
            }
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            nativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adListener));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /** Placeholder ads have no video, so the options change nothing. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
