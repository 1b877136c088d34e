package com.zenrolio.foundation.android.userinteraction.rating

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What the rating screen shows for one rating: its picture and the title, subtitle and button
 * texts (resource ids; 0 means none).
 */
data class RatingLevel(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @StringRes val buttonRes: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconRes)
        dest.writeInt(titleRes)
        dest.writeInt(subtitleRes)
        dest.writeInt(buttonRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingLevel> {
            override fun createFromParcel(parcel: Parcel): RatingLevel =
                RatingLevel(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<RatingLevel?> = arrayOfNulls(size)
        }
    }
}
