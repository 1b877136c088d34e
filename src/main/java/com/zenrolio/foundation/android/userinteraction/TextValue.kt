/*
 * Models UI text that can be written to a Parcel and resolved later against a Context: nothing, a
 * string resource, a formatted string resource with arguments, or literal characters. Formatted
 * writes itself to the Parcel by hand, and the other cases use @Parcelize.
 */
package com.zenrolio.foundation.android.userinteraction

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AnyRes
import kotlinx.parcelize.Parcelize
import java.io.Serializable

public sealed interface TextValue : Parcelable {

    @Parcelize
    public data object Empty : TextValue

    public class Formatted<T : Serializable>(
        @param:AnyRes val resId: Int,
        vararg val args: T,
    ) : TextValue, Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Writes resId, then the argument count, then each argument as a Serializable.
         * createFromParcel reads them back in the same order, so the two methods must change
         * together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(resId)
            val size = args.size
            dest.writeInt(size)
            for (i in 0 until size) {
                dest.writeSerializable(args[i])
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Formatted<*>> {

                override fun createFromParcel(parcel: Parcel): Formatted<*> {
                    val resId = parcel.readInt()
                    val size = parcel.readInt()
                    val args: Array<Serializable> =
                        Array(size) { parcel.readSerializable()!! }
                    return Formatted(resId, *args)
                }

                override fun newArray(size: Int): Array<Formatted<*>?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Parcelize
    public data class Res(@param:AnyRes val resId: Int) : TextValue

    @Parcelize
    public data class Raw(val text: CharSequence) : TextValue
}
