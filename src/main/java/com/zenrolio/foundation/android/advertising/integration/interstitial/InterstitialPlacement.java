/*
 * Describes one interstitial placement: a name handed to the base placement, a poststitial flag, a
 * frequency cap and an expiry, all fixed at construction. Subclasses supply createAdUnit, which
 * builds the ad unit for an activity.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.app.Activity;

import adunits.AdUnitPlacement;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;

public abstract class InterstitialPlacement extends AdUnitPlacement<InterstitialAdUnit> {
    public static final int DEFAULT_EXPIRE_SECONDS = 3000;
    public static final int DEFAULT_FREQ_CAP_SECONDS = 60;
    private final int expireSeconds;
    private final int frequencyCapSeconds;
    private final boolean isPoststitial;

    public abstract InterstitialAdUnit createAdUnit(Activity activity, IAdExecutionContext iAdExecutionContext);

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public int getFrequencyCapSeconds() {
        return frequencyCapSeconds;
    }

    public boolean isPoststitial() {
        return isPoststitial;
    }

    /**
     * The cap comes before the expiry in the arguments. For example, (name, false, 60, 3000) gives
     * a 60-second cap and a 3000-second expiry, the same values as the two DEFAULT constants.
     */
    public InterstitialPlacement(String str, boolean z, int i, int i2) {
        super(str);
        isPoststitial = z;
        frequencyCapSeconds = i;
        expireSeconds = i2;
    }
}
