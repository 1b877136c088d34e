// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

/** The service's own adapter: the key of the extras bundle (for example "collapsible") in an ad request. */
public final class AdMobAdapter implements MediationExtrasReceiver {
}
