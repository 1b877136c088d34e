package com.zenrolio.foundation.advertising.inhouse.appopen

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * What the in-house app-open screen shows: the promoted app, and whether (and with which text) it
 * offers the removal of ads.
 */
@Parcelize
data class AppOpenLanviTecConfig(
    val app: LanviTecAppOpenApp,
    val showRemoveAds: Boolean,
    @StringRes val removeAdsText: Int,
) : Parcelable
