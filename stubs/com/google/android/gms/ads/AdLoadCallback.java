// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads;

/** Told how a load of a full-screen ad ends: the loaded ad, or the error. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
