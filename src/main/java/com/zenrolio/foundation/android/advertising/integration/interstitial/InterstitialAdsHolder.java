/*
 * Marker interface with no methods; DEFAULT is an empty anonymous instance of it.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

public interface InterstitialAdsHolder {
    public static final InterstitialAdsHolder DEFAULT = new InterstitialAdsHolder() {};
}
