/*
 * A feedback stage with a title resource and an optional TextValue message, parcelled as the title
 * int followed by the message.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.zenrolio.foundation.android.userinteraction.TextValue

class IssueStage(
    @StringRes val stageTitleRes: Int,
    val message: TextValue?
) : TitledStage(stageTitleRes) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(stageTitleRes)
            // A null message is accepted here and read back as null; a set one has its class name
            // written so readParcelable can rebuild it.
            writeParcelable(message, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IssueStage> {
            override fun createFromParcel(parcel: Parcel): IssueStage {
                return IssueStage(
                    parcel.readInt(),
                    parcel.readParcelable(IssueStage::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<IssueStage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
