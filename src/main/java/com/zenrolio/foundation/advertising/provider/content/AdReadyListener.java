package com.zenrolio.foundation.advertising.provider.content;

/**
 * Told when a dispatcher has loaded an ad, and whether an ad is ready to be shown.
 */
public interface AdReadyListener {
    void onAdLoaded();

    void onAdReady(boolean isReady);
}
