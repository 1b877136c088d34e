/*
 * Analytics contract plus a Parcelable event value. EventFactory runs a caller's parameter block
 * on a fresh AnalyticsEvent and wraps the resulting params with a name. Event writes its name,
 * then the parameter count, then each Param. EventCreator reads them back in exactly that order,
 * so the writer and reader must change together.
 */
package com.zenrolio.pdfscanner.core.analytics

import android.os.Parcel
import android.os.Parcelable
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsParams

interface Analytics {
    fun logInfo(message: String)
    fun logError(message: String, throwable: Throwable?)
    fun sendEvent(event: Event)
    fun trackEvent(event: String, block: AnalyticsParams.() -> Unit = {})

    object EventFactory {
        fun createEvent(name: String, block: AnalyticsParams.() -> Unit): Event {
            // apply runs the block with the new AnalyticsEvent as its receiver, then its params
            // list is taken.
            val params = AnalyticsEvent().apply(block).params
            return Event(name, params)
        }

        fun createEmptyEvent(name: String): Event {
            val params = AnalyticsEvent().params
            return Event(name, params)
        }
    }

    data class Event(val name: String, val parameters: List<Param<*>>) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            // The count lets the reader know how many Param records follow; two params write 2,
            // then two key/value pairs.
            dest.writeInt(parameters.size)
            parameters.forEach { param -> param.writeToParcel(dest, flags) }
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<Event> = EventCreator()
        }

        class EventCreator : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event {
                val name: String? = parcel.readString()
                val count = parcel.readInt()
                // List(count) calls createFromParcel once per index in order, and each call
                // consumes one key and one value.
                val parameters = List(count) { Param.CREATOR.createFromParcel(parcel) }
                // A null name read from the parcel makes !! throw NullPointerException.
                return Event(name!!, parameters)
            }

            override fun newArray(size: Int): Array<Event?> {
                return arrayOfNulls(size)
            }
        }
    }
}
