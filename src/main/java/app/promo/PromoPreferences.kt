/*
 * Stores the promo counters and show times in the default shared preferences through delegated
 * properties and exposes small update helpers. InterstitialPromoPolicy uses the save and
 * support-app values, while SupportAppPromoPolicy uses the inters values plus
 * lastSupportAppPromoShowTime. Each helper reads and rewrites one or two stored values.
 */
package app.promo

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.R
import app.platform.StringProvider
import app.prefs.IntPreference
import app.prefs.LongPreference

/**
 * Manages shared preferences for promo ads
 */
internal class PromoPreferences(private val context: Context, stringProvider: StringProvider) : PromoPreferencesType {
    /**
     * The delegates below read preferences while the object is built, so this resolves during
     * construction and must stay declared above them.
     */
    private val preferencesLazy = lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Each resolved string below is handed to one preference delegate through a lambda.
     */
    internal val promoTitle = stringProvider.getString(
        R.string.dlg_support_app_title
    )
    internal val promoMessage = stringProvider.getString(
        R.string.dlg_support_app_body
    )

    internal val promoPositive = stringProvider.getString(
        R.string.btn_support_app
    )

    internal val promoNegative = stringProvider.getString(
        R.string.btn_support_app_later
    )

    internal val promoLater = stringProvider.getString(
        R.string.btn_dismiss
    )

    internal val promoDismiss = stringProvider.getString(
        R.string.dlg_support_app_dismiss_hint
    )

    internal val promoDetail = stringProvider.getString(
        R.string.label_detail
    )

    internal val promoHint = stringProvider.getString(
        R.string.dlg_hide_promo_hint
    )

    val preferences: SharedPreferences get() = preferencesLazy.value

    // Считает количество сохранений
    override var saveCount: Int by IntPreference(
        { promoTitle },
        preferences, 0
    )

    /**
     * Passes -1 where the counters pass 0; the policies treat a negative mark as no show recorded
     * and count differences from 0.
     */
    override var lastSaveCountToShowPromo: Int by IntPreference(
        { promoMessage },
        preferences, -1
    )

    override var lastSupportAppPromoShowTime: Long by LongPreference(
        { promoPositive },
        preferences
    )

    override var supportAppPromoShowCount: Int by IntPreference(
        { promoNegative },
        preferences, 0
    )

    override var intersCount: Int by IntPreference(
        { promoLater },
        preferences, 0
    )

    override var lastIntersCountToShowPromo: Int by IntPreference(
        { promoDismiss },
        preferences, -1
    )

    override var lastIntersPromoShowTime: Long by LongPreference(
        { promoDetail },
        preferences
    )

    override var intersPromoShowCount: Int by IntPreference(
        { promoHint },
        preferences, 0
    )

    override fun incrementIntersCount() {
        intersCount += 1
    }

    override fun markLastIntersCount() {
        // Marking copies the current count, so the matching policy's shouldShow returns false
        // until the count is bumped again.
        lastIntersCountToShowPromo = intersCount
    }

    override fun saveIntersPromoShowTime() {
        lastIntersPromoShowTime = System.currentTimeMillis()
    }

    override fun incrementIntersPromoShowCount() {
        intersPromoShowCount += 1
    }

    override fun incrementSupportAppPromoShowCount() {
        supportAppPromoShowCount += 1
    }

    override fun incrementSaveCount() {
        saveCount += 1
    }

    override fun saveLastSaveCountToShowPromo() {
        lastSaveCountToShowPromo = saveCount
    }

    override fun saveSupportAppPromoShowTime() {
        // Wall-clock milliseconds; the policies compare this with System.currentTimeMillis, so a
        // clock change shifts their day thresholds.
        lastSupportAppPromoShowTime = System.currentTimeMillis()
    }
}
