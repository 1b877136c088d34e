package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig

/**
 * Lays a loaded native ad out in a view for one placement.
 */
internal interface NativeAdViewBinder {
    fun bind(context: Context, nativeAd: NativeAd, adViewConfig: NativeAdViewConfig): NativeAdView
}
