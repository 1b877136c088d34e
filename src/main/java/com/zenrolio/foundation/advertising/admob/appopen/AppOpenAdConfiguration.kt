package com.zenrolio.foundation.advertising.admob.appopen

/**
 * Configuration data class for AppOpen Ads.
 */
data class AppOpenAdConfiguration(
    val adUnitId: String,
    val frequencyCapSeconds: Int = DEFAULT_FREQ_CAP_SECONDS
) {

    companion object {
        /**
         * Default minimum gap, in seconds, between two shown AppOpen ads.
         */
        const val DEFAULT_FREQ_CAP_SECONDS = 60
    }
}
