/*
 * Describes a drawable along with its height and width, which default to a fixed 74 px square, and
 * parcels it by hand. The two secondary constructors apply one Dimension or pixel size to both
 * axes, so AppImage(id, 48) yields Fixed(48) for both height and width. writeToParcel and Creator
 * must keep the same field order: resId, then height, then width.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Px

data class AppImage(
    @DrawableRes val resId: Int,
    val height: Dimension = Dimension.Fixed(74),
    val width: Dimension = Dimension.Fixed(74),
) : Parcelable {

    constructor(
        @DrawableRes resId: Int,
        dimension: Dimension,
    ) : this(resId, dimension, dimension)

    constructor(
        @DrawableRes resId: Int,
        @Px size: Int,
    ) : this(resId, Dimension.Fixed(size))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        // Each Dimension goes through writeParcelable, which records its class, so readParcelable
        // picks the matching CREATOR for Fixed or WrapContent.
        dest.writeParcelable(height, flags)
        dest.writeParcelable(width, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppImage> {
        override fun createFromParcel(parcel: Parcel): AppImage {
            return AppImage(
                resId = parcel.readInt(),
                height = parcel.readParcelable(AppImage::class.java.classLoader)!!,
                width = parcel.readParcelable(AppImage::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<AppImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppImage> = Creator()
    }
}
