// A plain stand-in for the Google Mobile Ads SDK (an ad service that no registry serves), written from the
// app's callers: only the members the app calls. Loads answer with a plain placeholder ad (the word "Ad").
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The start-up state of every adapter, by adapter class name. */
public class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatusMap) {
        this.adapterStatusMap = Collections.unmodifiableMap(new LinkedHashMap<>(adapterStatusMap));
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
