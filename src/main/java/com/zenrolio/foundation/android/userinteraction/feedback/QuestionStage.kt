/*
 * A feedback stage pairing a title resource with an ordered list of item string resources. Because
 * it is a data class, two stages with the same title and items compare equal.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class QuestionStage(
    @StringRes val stageTitleRes: Int,
    val questionTextItemsRes: List<Int>
) : TitledStage(stageTitleRes) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(stageTitleRes)
            // A length prefix precedes the items: for items [a, b] the parcel holds title, 2, a,
            // b, and the creator reads them back in that order.
            writeInt(questionTextItemsRes.size)
            questionTextItemsRes.forEach {
                writeInt(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuestionStage> {
            override fun createFromParcel(parcel: Parcel): QuestionStage {
                val stageTitleRes = parcel.readInt()
                val textItemsCount = parcel.readInt()
                val textItems = mutableListOf<Int>()
                repeat(textItemsCount) {
                    textItems.add(parcel.readInt())
                }
                return QuestionStage(stageTitleRes, textItems)
            }

            override fun newArray(size: Int): Array<QuestionStage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
