/*
 * Builds a vertical LinearLayout that holds the given ad view above a tappable text, and handles
 * that text's tap. wrap returns the container, and the caller places it instead of the bare ad
 * view. A tap logs an event, climbs the context chain to an Activity and passes it to
 * PurchaseClient's in-house configuration with the source tag "nativeAds".
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.events.CustomEvent
import app.logging.logEvent
import app.store2.PurchaseClient
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter

/**
 * Puts a "remove ads" link under a native ad view. A tap asks the billing side for the upgrade
 * (remove ads) from the activity that shows the ad.
 */
internal object RemoveAdsViewWrapper {
    /**
     * removeAdsText is a string resource id. adView must not already have a parent, because
     * addView throws IllegalStateException for a view that has one.
     */
    fun wrap(adView: View, removeAdsText: Int): View {
        val context = adView.context
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        container.addView(
            adView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        val removeAds = TextView(context).apply {
            setText(removeAdsText)
            gravity = Gravity.END
            val padding = PixelConverter.toPixels(1, 8)
            setPadding(padding, padding, padding, padding)
            setOnClickListener { onRemoveAdsClick(it.context) }
        }
        container.addView(
            removeAds,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        return container
    }

    private fun onRemoveAdsClick(context: Context) {
        // The event is logged before the activity lookup, so a tap is counted even when no
        // Activity is found and nothing else happens.
        logEvent(CustomEvent("NativeAdsRemoveAdClick"))
        val activity = context.findActivity() ?: return
        PurchaseClient.getInstance().inHouseConfiguration.onUpgradeRequested(activity, "nativeAds")
    }

    /**
     * Unwraps ContextWrapper layers through baseContext until one is an Activity. Reaching a
     * context that is not a wrapper ends the walk with null.
     */
    private fun Context.findActivity(): Activity? {
        var current: Context? = this
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
