/*
 * Lists the promotable apps with the data that the app-open screen and AppOpenLanviTecShowLogic
 * read. appId serves both for the installed-app check and in the settings key of the promoted
 * flag, so changing it drops that app's progress in the current round.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The apps the in-house app-open screen can promote: store id, icon, name, feature lines and how
 * early in a round the app comes.
 */
enum class LanviTecAppOpenApp(
    val appId: String,
    @DrawableRes val iconResId: Int,
    @StringRes val appNameResId: Int,
    val featuresList: List<Int>,
    val priority: AppOpenLanviTecAppPriority,
) {
    /**
     * TIMER and SOUND_RECORDER share a priority, and the stable sortedBy in
     * AppOpenLanviTecShowLogic keeps them in declaration order, so TIMER comes first.
     */
    TIMER(
        "com.zenrolio.timer",
        R.drawable.cross_promo_app_icon_placeholder,
        R.string.app_open_cross_promo_app_timer,
        emptyList(),
        AppOpenLanviTecAppPriority.High,
    ),
    SOUND_RECORDER(
        "com.zenrolio.soundrecorder",
        R.drawable.cross_promo_app_icon_placeholder,
        R.string.app_open_cross_promo_app_sound_recorder,
        emptyList(),
        AppOpenLanviTecAppPriority.High,
    ),
    EGG_TIMER(
        "com.zenrolio.eggtimer",
        R.drawable.cross_promo_app_icon_placeholder,
        R.string.app_open_cross_promo_app_egg_timer,
        emptyList(),
        AppOpenLanviTecAppPriority.Medium,
    ),
    STEAK_TIMER(
        "com.zenrolio.steaktimer",
        R.drawable.cross_promo_app_icon_placeholder,
        R.string.app_open_cross_promo_app_steak_timer,
        emptyList(),
        AppOpenLanviTecAppPriority.Low,
    ),
}
