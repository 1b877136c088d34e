/*
 * Passes each of the three show events unchanged to one InterstitialShowListener, so that
 * listener's handling can be registered through a separate OnAdShowListener object.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;

public final class ShowListenerForwarder implements OnAdShowListener {
    /**
     * Final and set once, so the target that events are forwarded to never changes.
     */
    public final InterstitialShowListener target;

    public ShowListenerForwarder(InterstitialShowListener interstitialShowListener) {
        target = interstitialShowListener;
    }

    @Override 
    public final void onDismiss(AdInfo adInfo) {
        target.onDismiss(adInfo);
    }

    @Override 
    public final void onDisplay(AdInfo adInfo) {
        target.onDisplay(adInfo);
    }

    @Override 
    public final void onError(String errorMessage, AdInfo adInfo) {
        target.onError(errorMessage, adInfo);
    }
}
