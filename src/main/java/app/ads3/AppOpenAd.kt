package app.ads3

import android.app.Activity

/**
 * An app-open ad that is not loaded from a network (the in-house cross-promotion).
 */
interface AppOpenAd {
    fun shouldShow(): Boolean

    /**
     * Returns true when the ad is shown; dismissListener runs when it closes.
     */
    fun show(activity: Activity, dismissListener: Runnable?): Boolean
}
