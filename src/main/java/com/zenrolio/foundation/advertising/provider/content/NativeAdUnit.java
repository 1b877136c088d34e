package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.mediation.AdStatus;

import app.events.Logger;

public abstract class NativeAdUnit extends ContentAdUnit {

    public NativeAdUnit(Logger logger) {
        super(logger);
    }

    @Override
    public void internalShowAd() {
        super.notifyDisplayed();
    }

    public void onAdClosed() {
        notifyDismissed();
        onStatusUpdate(getName(), AdStatus.dismissing());
    }

    public void onAdShown() {
        onStatusUpdate(getName(), AdStatus.showing());
    }

    public abstract INativeAdViewWrapper getAdViewWrapper(NativeAdViewConfig config);
}
