/*
 * Records an ad unit's latest lifecycle step together with the wall-clock time it was made.
 * ContentAdUnit keeps the last status passed to onStatusUpdate and logs it by name.
 */
package com.zenrolio.foundation.advertising.mediation;

/**
 * Where an ad unit stands in its life: requested, received, failed, showing or dismissing.
 */
public final class AdStatus {
    public enum Type {
        REQUESTING,
        RECEIVED,
        FAILED,
        SHOWING,
        DISMISSING
    }

    public final Type type;
    public final long timestamp;

    public AdStatus(Type type) {
        this.type = type;
        // Set at construction, so each factory call stamps the moment that status was made.
        this.timestamp = System.currentTimeMillis();
    }

    public static AdStatus requesting() {
        return new AdStatus(Type.REQUESTING);
    }

    public static AdStatus received() {
        return new AdStatus(Type.RECEIVED);
    }

    public static AdStatus failed() {
        return new AdStatus(Type.FAILED);
    }

    public static AdStatus showing() {
        return new AdStatus(Type.SHOWING);
    }

    public static AdStatus dismissing() {
        return new AdStatus(Type.DISMISSING);
    }

    @Override
    public String toString() {
        return type.name();
    }
}
