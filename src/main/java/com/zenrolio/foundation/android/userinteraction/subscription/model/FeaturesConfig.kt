/*
 * Pairs a Features value with a layout orientation, which is vertical by default, and parcels both
 * by hand. The Features value goes through writeParcelable, and the orientation is written as its
 * enum name.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import plans.Orientation

data class FeaturesConfig(
    val features: Features,
    val orientation: Orientation = Orientation.VERTICAL,
) : Parcelable {

    class Creator : Parcelable.Creator<FeaturesConfig> {
        override fun createFromParcel(parcel: Parcel): FeaturesConfig {
            return FeaturesConfig(
                features = parcel.readParcelable(FeaturesConfig::class.java.classLoader)!!,
                orientation = Orientation.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FeaturesConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(features, flags)
        dest.writeString(orientation.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturesConfig> = Creator()
    }
}
