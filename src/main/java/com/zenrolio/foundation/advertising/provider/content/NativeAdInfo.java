package com.zenrolio.foundation.advertising.provider.content;

/**
 * The info of a displayed native ad: it also hands out the ad's view and reports when the view is
 * seen and closed.
 */
public class NativeAdInfo extends AdInfo {
    private final NativeAdUnit adUnit;

    public NativeAdInfo(NativeAdUnit adUnit) {
        super(adUnit.getMediatedAdName());
        this.adUnit = adUnit;
    }

    public NativeAdUnit getAdUnit() {
        return adUnit;
    }

    public INativeAdViewWrapper getNativeAdViewWrapper(NativeAdViewConfig config) {
        return adUnit.getAdViewWrapper(config);
    }

    public void onAdShown() {
        adUnit.onAdShown();
    }

    public void onAdClosed() {
        adUnit.onAdClosed();
    }
}
