/*
 * Provides a stateless singleton product used as an empty placeholder, whose purchase is built
 * from the string "empty". Parceling writes one int, and reading consumes it and returns the same
 * object, so the singleton stays unique after a round trip.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product

data object EmptyProduct : ProductWithDiscount {

    override fun getPurchase(): Product.Purchase = Product.Purchase("empty")

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyProduct> = object : Parcelable.Creator<EmptyProduct> {
        // Must read exactly what writeToParcel wrote, so the parcel position stays aligned for any
        // values that follow.
        override fun createFromParcel(parcel: Parcel): EmptyProduct {
            parcel.readInt() // Marker value; the object has no state
            return EmptyProduct
        }

        override fun newArray(size: Int): Array<EmptyProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1) // Marker value; the object has no state
    }
}
