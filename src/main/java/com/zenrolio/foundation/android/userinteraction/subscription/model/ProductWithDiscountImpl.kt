/*
 * Pairs a product with an optional discounted product and makes the pair Parcelable. writeToParcel
 * writes product first and discountProduct second, and CREATOR reads them back in that same order
 * using this class's class loader.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product

data class ProductWithDiscountImpl(
    override val product: Product,
    override val discountProduct: Product?
) : ProductWithDiscount, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(product, flags)
        parcel.writeParcelable(discountProduct, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductWithDiscountImpl> {
            override fun createFromParcel(parcel: Parcel): ProductWithDiscountImpl {
                // The first read is asserted non-null because product is never null when written;
                // the second read keeps null for a missing discount.
                return ProductWithDiscountImpl(
                    parcel.readParcelable<Product>(ProductWithDiscountImpl::class.java.classLoader)!!,
                    parcel.readParcelable<Product>(ProductWithDiscountImpl::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ProductWithDiscountImpl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
