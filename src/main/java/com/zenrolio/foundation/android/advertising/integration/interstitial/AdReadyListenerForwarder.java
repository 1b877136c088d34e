/*
 * Relays ready callbacks to an interstitial loader: load notices go through notifyAdLoaded, and
 * the readiness flag goes to the loader's current listener.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import com.zenrolio.foundation.advertising.provider.content.AdReadyListener;

public final class AdReadyListenerForwarder implements AdReadyListener {
    public final InterstitialAdLoader loader;

    public AdReadyListenerForwarder(InterstitialAdLoader interstitialAdLoader) {
        loader = interstitialAdLoader;
    }

    @Override 
    public final void onAdLoaded() {
        loader.notifyAdLoaded();
    }

    @Override 
    public final void onAdReady(boolean isReady) {
        // Read on every call, so a listener set on the loader later still gets the flag; with none
        // set the flag is dropped.
        AdReadyListener readyListener = loader.adReadyListener;
        if (readyListener != null) {
            readyListener.onAdReady(isReady);
        }
    }
}
