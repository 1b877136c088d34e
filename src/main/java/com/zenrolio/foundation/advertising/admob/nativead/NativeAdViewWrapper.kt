/*
 * Exposes an already built native ad view through the INativeAdViewWrapper interface.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.view.View
import com.zenrolio.foundation.advertising.provider.content.INativeAdViewWrapper

internal class NativeAdViewWrapper(override val adView: View) : INativeAdViewWrapper
