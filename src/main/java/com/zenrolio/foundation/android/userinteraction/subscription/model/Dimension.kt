/*
 * Models a size as either an exact pixel count or wrap-content, and makes both parcelable so
 * AppImage can nest them. Fixed is parcelled by hand as a single int, while WrapContent relies on
 * the Parcelize plugin.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Px
import kotlinx.parcelize.Parcelize

sealed interface Dimension : Parcelable {

    data class Fixed(@Px val size: Int) : Dimension {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Fixed> {
            /**
             * Reads back the one int that writeToParcel wrote, so the parcel must be positioned at
             * that int.
             */
            override fun createFromParcel(parcel: Parcel): Fixed {
                return Fixed(
                    size = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Fixed?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Fixed> = Creator()
        }
    }

    @Parcelize
    data object WrapContent : Dimension
}
