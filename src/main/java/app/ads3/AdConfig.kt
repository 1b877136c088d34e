package app.ads3

import ads.AdUnit

/**
 * An app-open ad setup: how often an ad may be shown, how long the app must have been in the
 * background before one is shown, and how its ad units are made.
 */
abstract class AdConfig(frequencyCapSeconds: Int, minBackgroundDurationSeconds: Int) {
    val frequencyCapSeconds: Long = frequencyCapSeconds.toLong()

    val minBackgroundDurationSeconds: Long = minBackgroundDurationSeconds.toLong()

    abstract fun createAdUnit(): AdUnit
}
