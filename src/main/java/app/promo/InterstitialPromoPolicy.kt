/*
 * Decides whether the save-count promo may be shown and records each show in the promo
 * preferences. Callers bump the count with incrementPromoCount, check shouldShow, emit a
 * support-app event through requestPromo and record the show with saveShowState. shouldShow
 * combines the stored counters and show time, the purchase state, the rating decider and the app
 * version.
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

internal class InterstitialPromoPolicy(
    removeAdsPromoProducer: PromoEventSource,
    private val inAppController: InAppController,
    private val promoPrefs: PromoPreferencesType,
    private val userInteractionConfigsProvider: UserInteractionConfigsProvider
) : InterstitialPromo {

    companion object {
        const val DEFAULT_COUNT = 0
    }

    /**
     * Call this method once the promo is shown
     */
    override fun saveShowState() {
        // Copying the current save count first makes countFulfilled false in shouldShow, so it
        // returns false until incrementPromoCount runs again.
        promoPrefs.saveLastSaveCountToShowPromo()
        promoPrefs.saveSupportAppPromoShowTime()
        promoPrefs.incrementSupportAppPromoShowCount()
    }

    override fun getShownCount() = promoPrefs.supportAppPromoShowCount

    private val removeAdsPromo = removeAdsPromoProducer

    override fun requestPromo() {
        removeAdsPromo.showSupportApp()
    }

    override fun incrementPromoCount() {
        promoPrefs.incrementSaveCount()
    }

    private val consentState: RatingDecider by lazy {
        RatingDecider(userInteractionConfigsProvider.ratingConfig)
    }

    /**
     * Kept in memory only, so a new instance starts again at zero; it counts rating decider calls,
     * not shows.
     */
    private var shownCount = DEFAULT_COUNT


    override fun shouldShow(): Boolean {
        val currSaveCount = promoPrefs.saveCount
        val lastCount = promoPrefs.lastSaveCountToShowPromo
        // A negative stored mark counts as 0, so saveCount 12 with a mark of -1 gives a difference
        // of 12.
        val countDiff = currSaveCount - if (lastCount < 0) {
            DEFAULT_COUNT
        } else {
            lastCount
        }

        val currentCount = promoPrefs.saveCount

        // Any purchase makes shouldShow return false; the cast throws ClassCastException unless
        // the controller is an InAppControllerImpl.
        val hasInApp = hasPurchase((inAppController as InAppControllerImpl).state)

        val countFulfilled = currentCount != promoPrefs.lastSaveCountToShowPromo
        val maxPromos = 2

        val shouldCheckConsent = !hasInApp && countFulfilled

        // The rating decider is consulted at most maxPromos times per instance
        val needConsent = if (shouldCheckConsent) {
            if (shownCount >= maxPromos) {
                false
            } else {
                shownCount += 1
                consentState.decide().shouldShow
            }
        } else {
            true
        }

        // needConsent is true after a purchase, with an unchanged count, or when the decider says
        // shouldShow, and each of these blocks the promo.
        return if (needConsent) {
            false
        } else {
            val lastPromoShowTime = promoPrefs.lastSupportAppPromoShowTime

            if (lastPromoShowTime > 0L) {
                if (countDiff < 10) {
                    false
                } else {
                    val moreThanDaysFromLastPromo =
                            (System.currentTimeMillis() - lastPromoShowTime) > 4.days.inWholeMilliseconds

                    moreThanDaysFromLastPromo
                }
            } else {
                // With no show time recorded, versions from 1.3.6 need 5 saves and more than four
                // days since the upgrade date; older versions need a single save.
                val isNewRules =
                        Version.parse(AppInfoUtils.getPrevVersion() ?: AppInfoUtils.getFirstInstalledVersion()) >= Version.parse("1.3.6")

                val condition = if (isNewRules) {
                    if (currentCount < 5) {
                        false
                    } else {
                        val moreThanDaysAfterUpdate =
                                (System.currentTimeMillis() - AppInfoUtils.getUpgradeDate()) > 4.days.inWholeMilliseconds

                        moreThanDaysAfterUpdate
                    }
                } else {
                    currentCount >= 1
                }

                condition
            }
        }
    }
}
