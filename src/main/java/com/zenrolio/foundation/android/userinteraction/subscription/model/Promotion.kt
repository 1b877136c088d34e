/*
 * Tags a product with a promotion: either the plain markers Popular or BestOffer, or a Discount
 * that is calculated against a base subscription or fixed as an integer value.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

sealed interface Promotion : Parcelable {

    @Parcelize
    data object Popular : Promotion

    @Parcelize
    data object BestOffer : Promotion

    sealed interface Discount : Promotion {

        @Parcelize
        data class Calculated(val baseProduct: Product.Subscription) : Discount

        @Parcelize
        data class Fixed(val value: Int) : Discount
    }
}
