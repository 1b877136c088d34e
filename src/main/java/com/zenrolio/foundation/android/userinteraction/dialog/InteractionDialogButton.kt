/*
 * A dialog button given by the string resource of its label, made parcelable through @Parcelize.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
public data class InteractionDialogButton(@param:StringRes val textResId: Int) : Parcelable
