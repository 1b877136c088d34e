/*
 * Sealed parcelable base for all stages; the title parameter isn't stored.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.os.Parcelable
import androidx.annotation.StringRes

sealed class TitledStage(
    @StringRes stageTitleRes: Int
) : Parcelable
