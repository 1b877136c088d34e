/*
 * Decides whether the inters-count promo may be shown and records each show. Callers bump the
 * count with incrementPromoCount, check shouldShow, emit an interstitial event for a placement
 * through requestPromo and record the show with markPromoShown. shouldShow uses the same purchase
 * and rating decider gate as InterstitialPromoPolicy, then applies count, two-day and version
 * rules depending on which show times and marks are stored.
 */
package app.promo

import app.purchase.InAppControllerImpl
import app.billing.util.hasPurchase
import app.info.AppInfoUtils
import config.UserInteractionConfigsProvider
import app.purchase.InAppController
import app.rating.RatingDecider
import app.version2.Version
import kotlin.time.Duration.Companion.days

internal class SupportAppPromoPolicy(
    removeAdsPromoProducer: PromoEventSource,
    private val inAppController: InAppController,
    private val promoPrefs: PromoPreferencesType,
    private val userInteractionConfigsProvider: UserInteractionConfigsProvider
) : SupportAppPromo {

    override fun incrementPromoCount() {
        promoPrefs.incrementIntersCount()
    }

    private val removeAdsPromo = removeAdsPromoProducer

    override fun markPromoShown() {
        // Copying intersCount first makes countFulfilled false, so shouldShow returns false until
        // incrementPromoCount runs again.
        promoPrefs.markLastIntersCount()
        promoPrefs.saveIntersPromoShowTime()
        promoPrefs.incrementIntersPromoShowCount()
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }

    private val consentState: RatingDecider by lazy {
        RatingDecider(userInteractionConfigsProvider.ratingConfig)
    }

    /**
     * In memory only; it counts rating decider calls, not shows, and restarts at zero for a new
     * instance.
     */
    private var shownCount = DEFAULT_COUNT

    override fun getShownCount() = promoPrefs.intersPromoShowCount

    override fun requestPromo(placement: String) {
        removeAdsPromo.showInterstitial(placement)
    }

    override fun shouldShow(): Boolean {
        val currSaveCount = promoPrefs.intersCount
        val lastCount = promoPrefs.lastIntersCountToShowPromo
        val countDiff = currSaveCount - if (lastCount < 0) {
            DEFAULT_COUNT
        } else {
            lastCount
        }

        val currCount = promoPrefs.intersCount

        // Any purchase forces false; the cast throws ClassCastException if the controller is
        // another implementation.
        val hasInApp = hasPurchase((inAppController as InAppControllerImpl).state)

        val countFulfilled = currCount != promoPrefs.lastIntersCountToShowPromo
        val maxPromos = 2

        val shouldCheckConsent = !hasInApp && countFulfilled

        // The rating decider is consulted at most maxPromos times per instance
        val needConsent = if (shouldCheckConsent) {
            if (shownCount >= maxPromos) {
                false
            } else {
                shownCount++
                consentState.decide().shouldShow
            }
        } else {
            true
        }

        // A true needConsent, from a purchase, an unchanged count or a decider answer of
        // shouldShow, blocks the promo.
        return if (needConsent) {
            false
        } else {
            // This branch measures time from lastSupportAppPromoShowTime, which
            // InterstitialPromoPolicy writes, not from lastIntersPromoShowTime.
            return if (promoPrefs.lastSupportAppPromoShowTime > 0L) {
                val timeFromPrev = System.currentTimeMillis() - promoPrefs.lastSupportAppPromoShowTime
                val moreThanOneDayFromPrev = timeFromPrev > 2.days.inWholeMilliseconds

                // With a positive mark, needs 4 new counts and more than two days: intersCount 7
                // with a mark of 3 gives 4 and passes the count check.
                if (lastCount > 0) {
                    when {
                        countDiff < 4 -> false
                        !moreThanOneDayFromPrev -> false
                        else -> true
                    }
                } else {
                    // A mark of 0 or less lands here: versions from 1.3.9 need one count and an
                    // experience level of at least 2, while older versions need one count.
                    val installedVersion = AppInfoUtils.getPrevVersion() ?: AppInfoUtils.getFirstInstalledVersion()

                    if (Version.parse(installedVersion) >= Version.parse("1.3.9")) {
                        when {
                            currCount < 1 -> false
                            AppInfoUtils.getUserExperienceLevel() < 2 -> false
                            else -> true
                        }
                    } else {
                        when {
                            currCount < 1 -> false
                            else -> true
                        }
                    }
                }
            } else {
                // Without a support-app show time, the same rules apply, but the two days run from
                // lastIntersPromoShowTime.
                when {
                    lastCount > 0 -> {
                        when {
                            countDiff < 4 -> false
                            (System.currentTimeMillis() - promoPrefs.lastIntersPromoShowTime) > 2.days.inWholeMilliseconds -> true
                            else -> false
                        }
                    }
                    else -> {
                        val installedVersion = AppInfoUtils.getPrevVersion() ?: AppInfoUtils.getFirstInstalledVersion()

                        if (Version.parse(installedVersion) >= Version.parse("1.3.9")) {
                            when {
                                currCount < 1 -> false
                                AppInfoUtils.getUserExperienceLevel() < 2 -> false
                                else -> true
                            }
                        } else {
                            when {
                                currCount < 1 -> false
                                else -> true
                            }
                        }
                    }
                }
            }
        }
    }
}
