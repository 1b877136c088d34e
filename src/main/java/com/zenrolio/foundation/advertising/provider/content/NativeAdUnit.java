/*
 * Abstract native ad unit that reports display when shown and turns close and shown callbacks into
 * dismissing and showing status updates. Subclasses supply the view wrapper for a given config.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.mediation.AdStatus;

import app.logging.Log;

public abstract class NativeAdUnit extends ContentAdUnit {

    public NativeAdUnit(Log log) {
        super(log);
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
