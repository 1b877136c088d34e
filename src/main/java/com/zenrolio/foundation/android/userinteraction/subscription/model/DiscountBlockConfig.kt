/*
 * Describes a discount banner in a basic and an advanced variant that share discount and endDate.
 * Base is parcelled by hand, while Advanced uses the Parcelize plugin, which also handles its
 * nullable CharSequence and its defaulted alpha.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import java.util.Date

sealed interface DiscountBlockConfig : Parcelable {

    val discount: Int
    val endDate: Date

    data class Base(
        override val discount: Int,
        override val endDate: Date,
        val backgroundImageResId: Int?,
    ) : DiscountBlockConfig {

        /**
         * Writes discount, then endDate as a Serializable, then the optional image. Creator reads
         * them back in exactly this order, so reordering either side misreads every later field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(discount)
            dest.writeSerializable(endDate)
            // A presence flag precedes the optional resource id
            val backgroundImageResId = backgroundImageResId
            if (backgroundImageResId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(backgroundImageResId)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Base> {
            override fun createFromParcel(parcel: Parcel): Base {
                return Base(
                    discount = parcel.readInt(),
                    endDate = parcel.readSerializable() as Date,
                    backgroundImageResId = if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Base?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Base> = Creator()
        }
    }

    @Parcelize
    data class Advanced(
        override val discount: Int,
        override val endDate: Date,
        @DrawableRes val campaignImageResId: Int,
        val campaignImageAlpha: Float = 1f,
        val campaignText: CharSequence?,
        @ColorInt val expiryTextColor: Int,
        @ColorInt val expiryBackgroundColor: Int,
    ) : DiscountBlockConfig
}
