// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads;

/** Told when an ad earns money. Placeholder ads earn nothing, so it is never called here. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
