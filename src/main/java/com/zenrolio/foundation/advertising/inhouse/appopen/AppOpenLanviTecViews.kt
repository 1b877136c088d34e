package com.zenrolio.foundation.advertising.inhouse.appopen

import android.view.View

/**
 * Shows or hides the remove-ads button of the in-house app-open screen whose root this is.
 */
internal fun View.showRemoveAdsButton(show: Boolean) {
    findViewById<View>(R.id.removeAds)?.visibility = if (show) View.VISIBLE else View.GONE
}
