package ads

import android.app.Activity

/**
 * One full-screen ad of a network: it loads once and can then be shown once.
 */
interface AdUnit {
    fun loadAd(listener: AdLoadListener)

    fun show(activity: Activity, listener: AdShowListener)
}
