package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.StyleRes
import kotlinx.parcelize.Parcelize

/**
 * What the paywall shows (its type: layout, products, promotions) and how (theme, night mode,
 * orientation lock, click feedback), with the analytics names of the place that opened it.
 */
@Parcelize
data class SubscriptionConfig(
    val type: SubscriptionType,
    val placement: String,
    @StyleRes val theme: Int,
    val analyticsType: String = "default",
    val variant: String? = null,
    val analyticsLabel: String? = null,
    val analyticsData: Map<String, String> = emptyMap(),
    val isDarkTheme: Boolean? = null,
    val isPortraitLocked: Boolean = true,
    val isVibrationEnabled: Boolean = true,
    val isSoundEnabled: Boolean = true,
) : Parcelable
