package com.zenrolio.foundation.advertising.provider.content;

import android.os.SystemClock;

import com.zenrolio.foundation.advertising.mediation.AdStatus;

import app.logging.Log;

/**
 * One ad of a network that is loaded, then shown (full-screen or as content). The network code
 * implements internalLoadAd/internalShowAd and reports back through the notify methods, which pass
 * the events on to the dispatcher that owns the unit.
 */
public abstract class ContentAdUnit {

    /** What the owner of a unit hears from it. */
    public interface Listener {
        void onUnitLoaded(ContentAdUnit adUnit);

        void onUnitFailed(ContentAdUnit adUnit, AdError error);

        void onUnitDisplayed(ContentAdUnit adUnit);

        void onUnitDismissed(ContentAdUnit adUnit);

        default void onUserEarnedReward(ContentAdUnit adUnit) {
        }
    }

    protected final Log log;
    private Listener listener;
    private AdStatus lastStatus;
    private long lastHeartbeat;
    private long loadedTime;

    public ContentAdUnit(Log log) {
        this.log = log;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void loadAd() {
        updateHeartbeat();
        internalLoadAd();
    }

    public final void showAd() {
        updateHeartbeat();
        internalShowAd();
    }

    public abstract void internalLoadAd();

    public abstract void internalShowAd();

    public abstract boolean isAdLoaded();

    public abstract void destroyAd();

    public abstract String getName();

    /** The network adapter that served the loaded ad; the unit's name until one is known. */
    public String getMediatedAdName() {
        return getName();
    }

    /** Wall-clock millis of the last load, 0 before any. */
    public long getLoadedTime() {
        return loadedTime;
    }

    public AdStatus getLastStatus() {
        return lastStatus;
    }

    public long getLastHeartbeat() {
        return lastHeartbeat;
    }

    /** Marks the unit as alive: something happened to its ad just now. */
    public void updateHeartbeat() {
        lastHeartbeat = SystemClock.elapsedRealtime();
    }

    public void onStatusUpdate(String name, AdStatus status) {
        lastStatus = status;
        if (log != null && log.writer.infoEnabled) {
            log.writer.write("INFO", "%s - %s", name, status);
        }
    }

    public void notifyLoaded() {
        loadedTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onUnitLoaded(this);
        }
    }

    public void notifyFailed(AdError error) {
        if (log != null && log.writer.warnEnabled) {
            log.writer.write("WARN", "%s - failed: %s", getName(), error);
        }
        if (listener != null) {
            listener.onUnitFailed(this, error);
        }
    }

    public void notifyDisplayed() {
        if (listener != null) {
            listener.onUnitDisplayed(this);
        }
    }

    public void notifyDismissed() {
        onDismiss(new AdInfo(getMediatedAdName()));
    }

    /** The ad was closed; a unit that can show only once releases its ad here. */
    public void onDismiss(AdInfo info) {
        if (listener != null) {
            listener.onUnitDismissed(this);
        }
    }

    public void notifyUserEarnedReward() {
        if (listener != null) {
            listener.onUserEarnedReward(this);
        }
    }
}
