package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.zenrolio.foundation.android.userinteraction.TextValue
import kotlinx.parcelize.Parcelize

/** A feature the paywall lists: icon, title and description. */
@Parcelize
data class Feature(@DrawableRes val icon: Int, val title: TextValue, val description: TextValue) : Parcelable

/** A user's review the paywall's carousel shows. */
@Parcelize
data class UserReview(val title: CharSequence, val body: CharSequence) : Parcelable
