/*
 * Builds a NativeAdView from a template layout and fills it with a loaded NativeAd. The config
 * picks the medium template for TEMPLATE_MEDIUM and the small one for any other type. It also
 * supplies a primary color that fills the call-to-action background and outlines and colors the ad
 * label. Each asset view is filled and also registered on the NativeAdView, so the SDK can
 * attribute clicks and impressions to it. Views are looked up with requireViewById, so a template
 * missing one of them throws; only the body view is optional.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.zenrolio.foundation.advertising.admob.R
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.math.roundToInt

internal class TemplateNativeAdViewBinder : NativeAdViewBinder {

    override fun bind(
        context: Context,
        nativeAd: NativeAd,
        adViewConfig: NativeAdViewConfig
    ): NativeAdView {
        val layoutId =
            if (adViewConfig.viewType == NativeAdViewType.TEMPLATE_MEDIUM) {
                R.layout.native_ad_template_medium
            } else {
                R.layout.native_ad_template_small
            }
        val nativeAdView = LayoutInflater.from(context)
            .inflate(layoutId, null) as NativeAdView
        val primaryColor = getPrimaryColor(context, adViewConfig.primaryColor)
        with(nativeAdView) {
            // No content is set here. The registered MediaView gets its media from the ad when
            // setNativeAd runs at the end.
            mediaView = requireViewById<MediaView>(R.id.ad_media)

            requireViewById<TextView>(R.id.ad_headline).run {
                text = nativeAd.headline
                headlineView = this
            }

            requireViewById<TextView>(R.id.ad_call_to_action).run {
                text = nativeAd.callToAction
                background = buildAdCallToActionBackgroundDrawable(primaryColor)
                callToActionView = this
            }

            // Templates without an ad_body view skip the body, and no body view is registered.
            findViewById<TextView?>(R.id.ad_body)?.run {
                text = nativeAd.body
                bodyView = this
            }

            requireViewById<ImageView>(R.id.ad_app_icon).run {
                // With no icon, the view is hidden with GONE so it takes no space. It is still
                // registered as iconView.
                if (nativeAd.icon != null) {
                    setImageDrawable(nativeAd.icon!!.drawable)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
                iconView = this
            }

            val starRating = nativeAd.starRating
            val rating = requireViewById<RatingBar>(R.id.ad_stars)
            val secondaryTextView = requireViewById<TextView>(R.id.ad_secondary)
            // A rating such as 4.5 shows the stars and hides the secondary line. A null or 0.0
            // rating hides the stars instead, and the secondary line shows the advertiser, else
            // the store. Only one of the rating, advertiser or store views is ever registered.
            if (starRating != null && starRating > 0.0) {
                rating.rating = starRating.toFloat()
                rating.visibility = View.VISIBLE
                starRatingView = rating
                secondaryTextView.visibility = View.GONE
            } else {
                secondaryTextView.visibility = View.VISIBLE
                rating.visibility = View.GONE
                when {
                    !nativeAd.advertiser.isNullOrBlank() -> {
                        secondaryTextView.text = nativeAd.advertiser
                        advertiserView = secondaryTextView
                    }
                    !nativeAd.store.isNullOrBlank() -> {
                        secondaryTextView.text = nativeAd.store
                        storeView = secondaryTextView
                    }
                    else -> {
                        // With neither advertiser nor store, the line stays visible but empty, and
                        // no asset view is registered for it.
                        secondaryTextView.text = ""
                    }
                }
            }

            // The ad label is only styled and is not registered as an asset view.
            requireViewById<TextView>(R.id.ad_label).run {
                background = buildAdLabelBackgroundDrawable(primaryColor)
                setTextColor(primaryColor)
            }

            // This runs after all asset views are registered, so the SDK sees the complete set of
            // views.
            setNativeAd(nativeAd)
        }
        return nativeAdView
    }

    private fun getPrimaryColor(context: Context, primaryColor: Int): Int {
        // -1 selects the color from resources. Because -1 is the ARGB value of opaque white,
        // passing white also gets the resource color.
        return if (primaryColor == -1) {
            ContextCompat.getColor(context, R.color.native_primary)
        } else {
            primaryColor
        }
    }

    private fun buildAdCallToActionBackgroundDrawable(primaryColor: Int): Drawable {
        val radiusInDp = 4f
        // The eight values are x and y radii for the four corners. They use system display
        // metrics, so at density 2.0 each radius is 8px.
        val radii = FloatArray(8) { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusInDp, Resources.getSystem().displayMetrics) }
        // With no inset or inner radii, the shape is a solid rounded rectangle.
        val roundRect = RoundRectShape(radii, null, null)
        val background = ShapeDrawable(roundRect)
        background.paint.color = primaryColor
        background.paint.style = Paint.Style.FILL
        return background
    }

    private fun buildAdLabelBackgroundDrawable(primaryColor: Int): Drawable {
        val radiusInDp = 5f
        val radii = FloatArray(8) { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusInDp, Resources.getSystem().displayMetrics) }
        val roundRect = RoundRectShape(radii, null, null)

        val borderDrawable = ShapeDrawable(roundRect).apply {
            paint.color = primaryColor
            paint.style = Paint.Style.STROKE
            // A stroke is drawn centered on the shape edge, so half of it would fall outside the
            // bounds. The 1dp layer inset below moves the outline inward by half of the 2dp width.
            // At density 3 the stroke is 6px and the inset is 3px. At density 1.5 the inset of 1.5
            // rounds to 2.
            paint.strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
            )
        }
        return LayerDrawable(arrayOf(borderDrawable)).apply {
            val inset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, Resources.getSystem().displayMetrics
            ).roundToInt()
            setLayerInset(0, inset, inset, inset, inset)
        }
    }
}
