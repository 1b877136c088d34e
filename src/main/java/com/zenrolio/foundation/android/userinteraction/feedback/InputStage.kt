/*
 * A feedback stage that carries only a title string resource, parcelled as a single int that the
 * creator reads back into a new InputStage.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

class InputStage(
    @StringRes val stageTitleRes: Int
) : TitledStage(stageTitleRes) {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The whole parcel form is this one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stageTitleRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InputStage> {
            override fun createFromParcel(parcel: Parcel): InputStage {
                return InputStage(parcel.readInt())
            }

            override fun newArray(size: Int): Array<InputStage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
