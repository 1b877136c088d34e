package com.zenrolio.foundation.android.userinteraction.purchase

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

/**
 * What the remove-ads purchase screen sells and how it looks. Blank feature texts drop the feature
 * row; a blank unlock description is replaced by a text naming the app (appName is a string
 * resource). theme and errorDialogTheme are style resources; the nullable flags keep the app's
 * own settings when null.
 */
@Parcelize
data class PurchaseConfig(
    val product: Product,
    val appName: Int,
    val featureTitle: String = "",
    val featureSummary: String = "",
    val unlockDescription: String = "",
    val placement: String = "",
    val theme: Int,
    val errorDialogTheme: Int,
    val isDarkTheme: Boolean? = null,
    val vibrationEnabled: Boolean? = null,
    val soundEnabled: Boolean? = null,
    val image: Int? = null,
    val forcePortrait: Boolean = true,
) : Parcelable

/** Implemented by the application that supplies the purchase screen's config. */
interface PurchaseConfigProvider {
    fun getPurchaseConfig(): PurchaseConfig
}
