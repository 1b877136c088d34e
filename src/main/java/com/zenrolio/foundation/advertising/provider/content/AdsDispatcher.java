/*
 * Drives one ContentAdUnit at a time as its Listener. requestAd makes and loads a unit, and the
 * unit's notify calls come back through the final onUnit methods, which forward to the overridable
 * onLoad and onDisplay or to the stored listeners. Four flags share the state: loading spans a
 * load, showing spans a show, paused defers loads, and loadPending remembers one deferred load. A
 * listener set after a load has completed misses that load's report.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.IAdExecutionContext;

import app.async.RunnableAction;
import app.logging.Log;

/**
 * Keeps one ad of a placement loaded: it makes a unit with the factory, loads it, retries a failed
 * load later, drops an ad older than expireSeconds, and after each shown ad loads the next one.
 * Loading waits while paused. A show request is answered at once with an error when no ad is
 * ready.
 */
public class AdsDispatcher<T extends ContentAdUnit, F extends ContentAdUnitFactory<T>> implements ContentAdUnit.Listener {
    /** Delay before a failed load is tried again. */
    public static final int RETRY_DELAY_MILLIS = 30_000;

    protected final F adUnitFactory;
    protected final IAdExecutionContext executionContext;
    protected final boolean shouldIgnoreRequestState;
    protected final Log log;
    /** 0 means an ad never expires. */
    public long expireSeconds;
    private AdReadyListener adReadyListener;
    private T adUnit;
    private OnAdShowListener showListener;
    private boolean started;
    private boolean paused;
    private boolean loading;
    private boolean showing;
    /**
     * Set when requestAd is called while paused; resume loads only if it is set.
     */
    private boolean loadPending;
    /**
     * Kept as one instance so that cancelAction can remove the exact action that was scheduled.
     */
    private final RunnableAction retryAction = new RunnableAction() {
        @Override
        public void Invoke() {
            requestAd();
        }
    };

    public AdsDispatcher(F adUnitFactory, IAdExecutionContext executionContext, boolean shouldIgnoreRequestState, Log log) {
        this.adUnitFactory = adUnitFactory;
        this.executionContext = executionContext;
        this.shouldIgnoreRequestState = shouldIgnoreRequestState;
        this.log = log;
    }

    public void setAdReadyListener(AdReadyListener listener) {
        this.adReadyListener = listener;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        requestAd();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Only blocks new loads: a load already under way finishes and is reported.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (loadPending) {
            requestAd();
        }
    }

    public boolean isAdLoaded() {
        T unit = adUnit;
        return unit != null && !loading && unit.isAdLoaded() && !isExpired(unit);
    }

    private boolean isExpired(T unit) {
        // With expireSeconds = 3600 and a load at time t, the ad counts as expired from t +
        // 3,600,000 ms on. A loadedTime of 0, as before any load, never expires.
        return expireSeconds > 0 && unit.getLoadedTime() > 0
                && System.currentTimeMillis() - unit.getLoadedTime() >= expireSeconds * 1000;
    }

    /** Makes a new unit and loads it, unless a load is under way (or, with shouldIgnoreRequestState, always). */
    protected void requestAd() {
        if (!started) {
            return;
        }
        if (paused) {
            loadPending = true;
            return;
        }
        if (loading && !shouldIgnoreRequestState) {
            return;
        }
        loadPending = false;
        // Cancelling here stops a pending retry from replacing the unit that this call is about to
        // make.
        executionContext.cancelAction(retryAction);
        T old = adUnit;
        if (old != null) {
            // Detached before it is destroyed, so the old unit's late callbacks cannot reach this
            // dispatcher.
            old.setListener(null);
            old.destroyAd();
        }
        T unit = adUnitFactory.create();
        adUnit = unit;
        // With no unit from the factory, loading stays as it was, no retry is scheduled, and
        // adUnit stays null until requestAd runs again.
        if (unit == null) {
            return;
        }
        loading = true;
        unit.setListener(this);
        unit.loadAd();
    }

    public void showAd(OnAdShowListener listener) {
        T unit = adUnit;
        if (showing) {
            listener.onError("An ad is already showing.", AdInfo.EmptyInfo);
            return;
        }
        if (unit == null || !isAdLoaded()) {
            // An expired ad is not shown: the reload starts now, but this request still fails.
            if (unit != null && isExpired(unit)) {
                requestAd();
            }
            listener.onError("No ad is ready to be shown.", AdInfo.EmptyInfo);
            return;
        }
        showListener = listener;
        showing = true;
        unit.showAd();
    }

    public AdInfo createAdInfoFromAdUnit(T adUnit) {
        return new AdInfo(adUnit.getMediatedAdName());
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onUnitLoaded(ContentAdUnit adUnit) {
        // Events from a replaced or destroyed unit are dropped, so they cannot clear loading or
        // showing for the current unit.
        if (adUnit != this.adUnit) {
            return;
        }
        loading = false;
        onLoad((T) adUnit);
    }

    public void onLoad(T adUnit) {
        AdReadyListener listener = adReadyListener;
        if (listener != null) {
            listener.onAdLoaded();
            listener.onAdReady(true);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onUnitFailed(ContentAdUnit adUnit, AdError error) {
        if (adUnit != this.adUnit) {
            return;
        }
        loading = false;
        // A failure while showing is a failed show, not a failed load. The show listener gets the
        // error's name, for example "INTERNAL_ERROR", and a new unit is requested at once rather
        // than after the delay.
        if (showing) {
            showing = false;
            OnAdShowListener listener = showListener;
            showListener = null;
            if (listener != null) {
                listener.onError(error.name(), createAdInfoFromAdUnit((T) adUnit));
            }
            requestAd();
            return;
        }
        AdReadyListener listener = adReadyListener;
        if (listener != null) {
            listener.onAdReady(false);
        }
        // A failed load keeps the failed unit as adUnit and retries after RETRY_DELAY_MILLIS; each
        // retry replaces it with a new unit.
        executionContext.scheduleOnUiThread(retryAction, RETRY_DELAY_MILLIS);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onUnitDisplayed(ContentAdUnit adUnit) {
        if (adUnit != this.adUnit) {
            return;
        }
        onDisplay((T) adUnit);
    }

    public void onDisplay(T adUnit) {
        OnAdShowListener listener = showListener;
        if (listener != null) {
            listener.onDisplay(createAdInfoFromAdUnit(adUnit));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onUnitDismissed(ContentAdUnit adUnit) {
        if (adUnit != this.adUnit) {
            return;
        }
        showing = false;
        OnAdShowListener listener = showListener;
        showListener = null;
        if (listener != null) {
            listener.onDismiss(createAdInfoFromAdUnit((T) adUnit));
        }
        // A shown ad is used up: the next one is loaded.
        requestAd();
    }
}
