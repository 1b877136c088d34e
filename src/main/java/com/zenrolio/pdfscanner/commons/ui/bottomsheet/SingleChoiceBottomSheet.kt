/*
 * Bottom sheet fragment that lists single-choice items drawn in Compose. The companion show fills
 * requestKey, resultKey, items, data and showEvent, then shows the fragment. onCreateDialog
 * attaches a SingleChoiceShowListener to the dialog, and onCreateView hosts BottomSheetContent in
 * a ComposeView with the theme colors. Taps go through ItemClickFunction, which clears isClickable
 * and isCancelable and then posts SingleChoiceItemRunnable after itemClickDelay. Item is
 * Parcelable, so items and their click events can travel in a Parcel.
 */
package com.zenrolio.pdfscanner.commons.ui.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import app.fragment.args.NullableArgumentDelegateFactory
import com.zenrolio.pdfscanner.core.analytics.Analytics
import com.zenrolio.pdfscanner.core.analytics.Analytics.Event
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import app.ui.bottomsheet.BaseBottomSheetFragment
import app.ui.bottomsheet.SingleChoiceShowListener
import app.compose.util.ProvideThemeColors
import ui.showDialogSafely

internal open class SingleChoiceBottomSheet : BaseBottomSheetFragment() {

    /**
     * The override is final, so subclasses keep the show listener, which is set on the dialog the
     * base class builds.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(
                SingleChoiceShowListener(this@SingleChoiceBottomSheet)
            )
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No layout is inflated; the ComposeView recomposes when isClickable changes.
        return ComposeView(inflater.context).apply {
            setContent {
                ProvideThemeColors {
                    BottomSheetContent(this@SingleChoiceBottomSheet)
                }
            }
        }
    }

    data class Item(
        val key: String,
        @DrawableRes val iconResId: Int,
        @StringRes val textResId: Int,
        val clickEvent: Event,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The fields are written as key, icon, text, event, and createFromParcel must read them
         * back in that same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeInt(iconResId)
            dest.writeInt(textResId)
            dest.writeParcelable(clickEvent, flags)
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            /**
             * A null key or event read from the parcel throws NullPointerException through !!.
             */
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readParcelable<Event>(Item::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Inject
    lateinit var analytics: Analytics

    /**
     * It is backed by mutableStateOf, so BottomSheetContent recomposes when ItemClickFunction sets
     * it to false.
     */
    var isClickable by mutableStateOf(true)

    var requestKey: String? by NullableArgumentDelegateFactory()

    var resultKey: String? by NullableArgumentDelegateFactory()

    var items: List<Item>? by NullableArgumentDelegateFactory()

    var data: Bundle? by NullableArgumentDelegateFactory()
    var showEvent: Event? by NullableArgumentDelegateFactory()

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            requestKey: String,
            resultKey: String,
            items: List<Item>,
            showEvent: Event,
            data: Bundle,
        ) {
            // Each call creates a new instance, shown under the tag "SingleChoiceBottomSheet", the
            // simple class name.
            SingleChoiceBottomSheet().apply {
                this.requestKey = requestKey
                this.resultKey = resultKey
                this.items = items
                this.data = data
                this.showEvent = showEvent
            }.showDialogSafely(
                fragmentManager,
                SingleChoiceBottomSheet::class.java.simpleName
            )
        }

        // How long ItemClickFunction waits before posting the item runnable; inWholeMilliseconds
        // gives 150.
        val itemClickDelay: Duration = 150.milliseconds
    }
}
