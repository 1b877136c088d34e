/*
 * Wraps a single drawable resource id for the dialog image; equality and hashing use that id
 * alone, and the image is parcelled as one int.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.os.Parcel
import android.os.Parcelable

/**
 * @param resId             Image resource id shown in the dialog
 */

public class InteractionDialogImage(public val resId: Int) : Parcelable {

    public override fun describeContents(): Int = 0

    /**
     * Two images are equal when they hold the same resource id, which keeps equals consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractionDialogImage) return false
        return resId == other.resId
    }

    override fun hashCode(): Int = Integer.hashCode(resId)

    override fun toString(): String = "InteractionDialogImage(resId=$resId)"

    /**
     * This single int is the only value the CREATOR reads back.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<InteractionDialogImage> =
            object : Parcelable.Creator<InteractionDialogImage> {
                public override fun createFromParcel(parcel: Parcel): InteractionDialogImage =
                    InteractionDialogImage(parcel.readInt())

                public override fun newArray(size: Int): Array<InteractionDialogImage?> =
                    arrayOfNulls(size)
            }
    }
}
