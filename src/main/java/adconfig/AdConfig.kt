package adconfig

import android.content.Context
import app.advertising.NativePlacement
import com.google.android.material.color.MaterialColors
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType

/**
 * How a native ad is laid out at a placement: list items use the small template, other
 * placements the medium one, tinted with the theme's primary color.
 */
fun getAdConfig(placement: NativePlacement, context: Context): NativeAdViewConfig {
    val viewType = if (placement == NativePlacement.LIST_ITEM) {
        NativeAdViewType.TEMPLATE_SMALL
    } else {
        NativeAdViewType.TEMPLATE_MEDIUM
    }
    val primaryColor = MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, 0)
    return NativeAdViewConfig(placement.name, viewType, primaryColor, true)
}
