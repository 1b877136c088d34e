package com.zenrolio.foundation.advertising.provider.content

import android.view.View

/**
 * The view of a native ad, ready to be added to a container.
 */
interface INativeAdViewWrapper {
    val adView: View
}
