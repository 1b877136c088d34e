/*
 * Tracks whether the app is backgrounded soon after an ad closes, and whether it returns soon
 * after, logging an analytics event at each step. onAdClosed records the placement, provider and
 * type, logs ad_closed and arms pendingBackground for 5 s. An app onPause while that flag is armed
 * and within 3 s of the close logs app_background_after_ad and arms pendingReturn. The next
 * onResume within 30 s of that pause logs app_return_after_ad. All state sits in this singleton's
 * single slot, so a new close replaces any sequence still in progress.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial.logging

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.events.CustomEvent
import app.events.EventParam
import app.logging.logEvent
import ads.revenue.AdType

import com.zenrolio.foundation.android.ApplicationDelegateBase

internal object AdLifecycleLogger {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var adClosedAt = 0L
    private var backgroundedAt = 0L
    private var pendingBackground = false
    private var pendingReturn = false
    private var placement = ""
    private var provider = ""
    private var adType = AdType.INTERSTITIAL

    /**
     * Ends the window in which a pause counts as caused by the closed ad.
     */
    private val timeoutRunnable = Runnable {
        pendingBackground = false
    }

    init {
        ApplicationDelegateBase.getInstance().lifecycle.addObserverOnMainThread(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                // Only the first pause after a close is considered; the flag and the pending
                // timeout are cleared even if nothing is logged.
                if (!pendingBackground) return
                pendingBackground = false
                mainHandler.removeCallbacks(timeoutRunnable)

                // The timeout allows 5 s but this check only 3 s, so a pause 4 s after the close
                // clears the state and logs nothing.
                if (SystemClock.elapsedRealtime() - adClosedAt > 3000L) return

                logEvent(
                    CustomEvent("app_background_after_ad",
                        EventParam("placement", placement),
                        EventParam("provider", provider),
                        EventParam("type", adType.value)
                    )
                )

                backgroundedAt = SystemClock.elapsedRealtime()
                pendingReturn = true
            }

            override fun onResume(owner: LifecycleOwner) {
                if (!pendingReturn) return
                pendingReturn = false

                // A pause whose return comes more than 30 s later gets no return event, and
                // pendingReturn stays cleared.
                if (SystemClock.elapsedRealtime() - backgroundedAt > 30000L) return

                logEvent(
                    CustomEvent("app_return_after_ad",
                        EventParam("placement", placement),
                        EventParam("provider", provider),
                        EventParam("type", adType.value)
                    )
                )
            }
        })
    }

    @JvmStatic
    fun onAdClosed(placement: String, provider: String, adType: AdType) {
        // Resetting both flags and the timeout first makes each close start a fresh sequence.
        mainHandler.removeCallbacks(timeoutRunnable)
        pendingBackground = false
        pendingReturn = false

        this.placement = placement
        this.provider = provider
        this.adType = adType
        adClosedAt = SystemClock.elapsedRealtime()
        pendingBackground = true

        logEvent(
            CustomEvent("ad_closed",
                EventParam("placement", placement),
                EventParam("provider", provider),
                EventParam("type", adType.value)
            )
        )

        // Posted after the flags are set, so a pause within 5 s still sees pendingBackground as
        // true.
        mainHandler.postDelayed(timeoutRunnable, 5000L)
    }
}
