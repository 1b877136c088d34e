/*
 * Builds the upgrade banner row once, when the object is constructed, and exposes it as the
 * BannerView's view. The row holds a fixed-size icon, a label that takes the leftover width and a
 * rounded, button-like text. All colours come from resource ids in UpgradeBannerConfiguration. The
 * activity is kept only for the billing request, and the separate context creates the views and
 * resolves the colours.
 */
package com.zenrolio.foundation.advertising.inhouse

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ads.BannerView
import app.events.CustomEvent
import app.logging.logEvent
import app.store2.PurchaseClient
import blackfriday.UpgradeBannerConfiguration
import com.zenrolio.foundation.advertising.admob.R
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter

/**
 * The in-house upgrade banner: the app's icon, "remove ads" and a button; a tap asks the billing
 * side for the upgrade.
 */
internal class UpgradeBannerView(
    private val activity: Activity,
    context: Context,
    private val configuration: UpgradeBannerConfiguration,
) : BannerView {

    /**
     * Built in the property initializer, so configuration must hold valid resource ids at
     * construction time; ContextCompat.getColor throws Resources.NotFoundException for an unknown
     * id.
     */
    override val view: View = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = PixelConverter.toPixels(1, 8)
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(ContextCompat.getColor(context, configuration.backgroundColorResId))

        addView(ImageView(context).apply {
            setImageResource(configuration.iconResId)
        }, LinearLayout.LayoutParams(PixelConverter.toPixels(1, 32), PixelConverter.toPixels(1, 32)))

        // A width of 0 with weight 1 makes this label take whatever width the icon and the button
        // leave.
        addView(TextView(context).apply {
            setText(R.string.localization_upgrade)
            setTextColor(ContextCompat.getColor(context, configuration.textColorResId))
            textSize = 16f
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
            marginStart = PixelConverter.toPixels(1, 8)
        })

        addView(TextView(context).apply {
            setText(R.string.in_house_upgrade_banner_button)
            setTextColor(ContextCompat.getColor(context, configuration.buttonTextColorResId))
            background = GradientDrawable().apply {
                cornerRadius = PixelConverter.toPixels(1, 4).toFloat()
                setColor(ContextCompat.getColor(context, configuration.buttonBackgroundColorResId))
            }
            // The vertical padding is half the horizontal padding by integer division: if the
            // conversion gives 21 pixels, top and bottom get 10.
            val horizontal = PixelConverter.toPixels(1, 8)
            setPadding(horizontal, horizontal / 2, horizontal, horizontal / 2)
        })

        // The listener sits on the whole row. The child views set no listener of their own, so a
        // tap anywhere on the banner, the button included, lands here.
        setOnClickListener {
            logEvent(CustomEvent("InHouseUpgradeBannerClick"))
            PurchaseClient.getInstance().inHouseConfiguration.onUpgradeRequested(activity, "inHouseBanner")
        }
    }

    /** The colours come from resources, which already follow the night mode. */
    override fun setDarkTheme(darkTheme: Boolean) = Unit
}
