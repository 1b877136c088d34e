package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.StyleRes
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

/**
 * A second offer a Standard paywall may make: a discounted product or a longer trial.
 */
sealed class FollowupOffer : Parcelable {
    abstract val product: Product
    @get:StyleRes abstract val theme: Int

    @Parcelize
    data class Discount(override val product: Product, override val theme: Int) : FollowupOffer()

    @Parcelize
    data class ExtendedTrial(override val product: Product, override val theme: Int) : FollowupOffer()
}
