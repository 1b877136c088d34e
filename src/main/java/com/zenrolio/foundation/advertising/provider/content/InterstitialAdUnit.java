package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.IAdExecutionContext;

import app.logging.Log;

/**
 * A full-screen ad shown between screens (an interstitial), or when leaving (a postitial).
 */
public abstract class InterstitialAdUnit extends ContentAdUnit {
    public final boolean isPoststitial;
    protected final IAdExecutionContext executionContext;

    public InterstitialAdUnit(boolean isPoststitial, Log log, IAdExecutionContext executionContext) {
        super(log);
        this.isPoststitial = isPoststitial;
        this.executionContext = executionContext;
    }
}
