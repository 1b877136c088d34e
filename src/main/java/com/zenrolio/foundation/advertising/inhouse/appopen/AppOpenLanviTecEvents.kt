/*
 * Builds the CustomEvent objects for the in-house app-open screen; each method only returns the
 * event and leaves sending it to the caller.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import android.content.Context
import android.content.res.Configuration
import app.events.CustomEvent
import app.events.EventParam

/**
 * The analytics events of the in-house app-open screen.
 */
internal object AppOpenLanviTecEvents {
    fun show(context: Context, app: LanviTecAppOpenApp, showRemoveAds: Boolean) =
        appEvent("AppOpenLanviTecShow", context, app, showRemoveAds)

    fun click(context: Context, app: LanviTecAppOpenApp, showRemoveAds: Boolean) =
        appEvent("AppOpenLanviTecClick", context, app, showRemoveAds)

    fun close(context: Context, app: LanviTecAppOpenApp, showRemoveAds: Boolean) =
        appEvent("AppOpenLanviTecClose", context, app, showRemoveAds)

    fun removeAdsShow() = CustomEvent("AppOpenLanviTecRemoveAdsShow")

    fun removeAdsClick() = CustomEvent("AppOpenLanviTecRemoveAdsClick")

    /**
     * Shared by show, click and close, so their events carry the same params: the promoted app's
     * store id, the orientation, and a result of "removeAds" or "standard" taken from
     * showRemoveAds.
     */
    private fun appEvent(name: String, context: Context, app: LanviTecAppOpenApp, showRemoveAds: Boolean): CustomEvent {
        // Any orientation other than landscape, undefined included, is reported as "portrait".
        val orientation = if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "landscape"
        } else {
            "portrait"
        }
        return CustomEvent(
            name,
            EventParam("app", app.appId),
            EventParam("orientation", orientation),
            EventParam("result", if (showRemoveAds) "removeAds" else "standard"),
        )
    }
}
