package com.zenrolio.foundation.advertising.provider.content;

/**
 * What a show listener learns about the ad: the name of the network that served it.
 */
public class AdInfo {
    /** Stands for "no ad" in errors reported before any ad unit is involved. */
    public static final AdInfo EmptyInfo = new AdInfo("");

    private final String name;

    public AdInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "AdInfo{" + name + "}";
    }
}
