// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads;

/** The ad source (network and instance) that served an ad. */
public final class AdapterResponseInfo {
    private final String adSourceId;
    private final String adSourceName;
    private final String adSourceInstanceId;
    private final String adSourceInstanceName;

    public AdapterResponseInfo(String adSourceId, String adSourceName, String adSourceInstanceId, String adSourceInstanceName) {
        this.adSourceId = adSourceId;
        this.adSourceName = adSourceName;
        this.adSourceInstanceId = adSourceInstanceId;
        this.adSourceInstanceName = adSourceInstanceName;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public String getAdSourceInstanceId() {
        return adSourceInstanceId;
    }

    public String getAdSourceInstanceName() {
        return adSourceInstanceName;
    }
}
