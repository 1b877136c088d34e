/*
 * Holds the settings for one interaction dialog as an immutable Parcelable, created through the
 * nested builder and rebuilt from a parcel by the CREATOR. The builder collects optional parts
 * over defaults, and build copies them into the private constructor. writeToParcel and
 * createFromParcel flatten and restore every field in one fixed order. The viewFactory field holds
 * the object that builds the dialog's view, which is InteractionDialogViewFactory by default, and
 * it is carried through the parcel by Java serialization.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.StyleRes
import com.zenrolio.foundation.android.userinteraction.R
import dialogs.DialogViewFactory
import kotlinx.parcelize.parcelableCreator

/**
 * The constructor is private, so instances come only from the builder or the CREATOR. The three
 * nullable Booleans are tri-state, and null survives a parcel round trip as a value distinct from
 * false.
 */
public class InteractionDialogConfig private constructor(
    public val title: CharSequence,
    public val message: CharSequence?,
    public val image: InteractionDialogImage?,
    public val positiveButton: InteractionDialogButton?,
    public val negativeButton: InteractionDialogButton?,
    public val isCancelable: Boolean,
    public val adjustForLandscape: Boolean,
    public val isAnimated: Boolean?,
    public val isModal: Boolean?,
    public val isHapticFeedback: Boolean?,
    public val isFullScreen: Boolean,
    @param:StyleRes @field:StyleRes public val themeResId: Int,
    public val style: InteractionDialog.PresentationStyle,
    public val viewFactory: DialogViewFactory,
    public val extras: Bundle,
    public val isDismissible: Boolean,
) : Parcelable {

    /**
     * The title is fixed when the builder is made, and every other value starts at a default:
     * cancelable, adjusted for landscape, dialog style, the default theme and a default view
     * factory. Each build call makes a new config from the values current at that moment.
     */
    public class InteractionDialogConfigBuilder(public val title: CharSequence) {
        public var message: String? = null
            private set
        public var image: InteractionDialogImage? = null
            private set
        public var positiveButton: InteractionDialogButton? = null
            private set
        public var negativeButton: InteractionDialogButton? = null
        public var isCancelable: Boolean = true
        public var adjustForLandscape: Boolean = true
        public var isAnimated: Boolean? = null
        public var isModal: Boolean? = null
        public var isHapticFeedback: Boolean? = null
        /**
         * This is the default theme; useAlternateTheme replaces it, and only a direct assignment
         * to the field changes it back.
         */
        public var themeResId: Int = R.style.Theme_Redist_Dialog
        public var style: InteractionDialog.PresentationStyle = InteractionDialog.PresentationStyle.DIALOG
            private set
        public var viewFactory: DialogViewFactory = InteractionDialogViewFactory()
        /**
         * The same Bundle instance is passed into every config built from this builder, so all of
         * them share it.
         */
        public val extras: Bundle = Bundle()
        public val isDismissible: Boolean = true

        /**
         * isFullScreen has no builder setting and is always false for configs built here.
         */
        public fun build(): InteractionDialogConfig = InteractionDialogConfig(
            title = title,
            message = message,
            image = image,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            isCancelable = isCancelable,
            adjustForLandscape = adjustForLandscape,
            isAnimated = isAnimated,
            isModal = isModal,
            isHapticFeedback = isHapticFeedback,
            themeResId = themeResId,
            style = style,
            viewFactory = viewFactory,
            extras = extras,
            isDismissible = isDismissible,
            isFullScreen = false,
        )

        /**
         * This is the only builder method that touches isAnimated; if it is never called, the
         * value stays null rather than becoming true.
         */
        public fun disableAnimation() {
            isAnimated = false
        }

        public fun setImage(image: InteractionDialogImage) {
            this.image = image
        }

        public fun setMessage(message: String) {
            this.message = message
        }

        public fun setPositiveButton(button: InteractionDialogButton) {
            positiveButton = button
        }

        public fun useAlternateTheme() {
            themeResId = R.style.Theme_Redist_Dialog_Alternate
        }

        public fun setStyle(style: InteractionDialog.PresentationStyle) {
            this.style = style
        }
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    public override fun describeContents(): Int = 0

    /**
     * A parcel carries no field names, so the write order here must match createFromParcel
     * exactly, and adding or moving a field means changing both. Each nullable field is written as
     * a presence int, followed by its value only when it is present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(message, dest, flags)
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        if (positiveButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            positiveButton.writeToParcel(dest, flags)
        }
        if (negativeButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            negativeButton.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isCancelable) 1 else 0)
        dest.writeInt(if (adjustForLandscape) 1 else 0)
        // For example, isAnimated = false writes 1 then 0, true writes 1 then 1, and null writes a
        // single 0, so the reader consumes one int or two.
        if (isAnimated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAnimated) 1 else 0)
        }
        if (isModal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isModal) 1 else 0)
        }
        if (isHapticFeedback == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isHapticFeedback) 1 else 0)
        }
        dest.writeInt(if (isFullScreen) 1 else 0)
        dest.writeInt(themeResId)
        // The enum travels by its constant name, and the reader's valueOf throws if that name is
        // not a constant of the enum.
        dest.writeString(style.name)
        // The factory goes through Java serialization, so whatever implementation is stored must
        // be serializable along with its fields.
        dest.writeSerializable(viewFactory)
        dest.writeBundle(extras)
        dest.writeInt(if (isDismissible) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<InteractionDialogConfig> =
            object : Parcelable.Creator<InteractionDialogConfig> {
                // Fields are read in the order writeToParcel wrote them and passed by position, so
                // the argument list must follow the constructor's parameter order, in which
                // isFullScreen comes before themeResId.
                public override fun createFromParcel(parcel: Parcel): InteractionDialogConfig {
                    val title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    val message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    val image = if (parcel.readInt() == 0) null else
                        InteractionDialogImage.CREATOR.createFromParcel(parcel)
                    val positiveButton = if (parcel.readInt() == 0) null else
                        parcelableCreator<InteractionDialogButton>().createFromParcel(parcel)
                    val negativeButton = if (parcel.readInt() == 0) null else
                        parcelableCreator<InteractionDialogButton>().createFromParcel(parcel)
                    val isCancelable = parcel.readInt() != 0
                    val adjustForLandscape = parcel.readInt() != 0
                    val isAnimated = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val isModal = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val isHapticFeedback = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val isFullScreen = parcel.readInt() != 0
                    val themeResId = parcel.readInt()
                    val style = InteractionDialog.PresentationStyle.valueOf(parcel.readString()!!)
                    val viewFactory = parcel.readSerializable() as DialogViewFactory
                    // The bundle is read with this class's class loader so that custom Parcelable
                    // values inside extras can be resolved. writeBundle was given a non-null
                    // bundle, so the assertion holds for parcels written by writeToParcel.
                    val extras = parcel.readBundle(InteractionDialogConfig::class.java.classLoader)!!
                    val isDismissible = parcel.readInt() != 0
                    return InteractionDialogConfig(
                        title,
                        message,
                        image,
                        positiveButton,
                        negativeButton,
                        isCancelable,
                        adjustForLandscape,
                        isAnimated,
                        isModal,
                        isHapticFeedback,
                        isFullScreen,
                        themeResId,
                        style,
                        viewFactory,
                        extras,
                        isDismissible,
                    )
                }

                public override fun newArray(size: Int): Array<InteractionDialogConfig?> = arrayOfNulls(size)
            }
    }
}
