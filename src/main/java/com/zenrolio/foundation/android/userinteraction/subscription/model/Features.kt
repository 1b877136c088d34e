/*
 * Holds subscription feature lists, either as one static list or as three lists named first,
 * second and third, all parcelled by Parcelize.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface Features : Parcelable {

    @Parcelize
    data class Static(
        val list: List<Feature>,
    ) : Features

    @Parcelize
    data class Dynamic(
        val first: List<Feature>,
        val second: List<Feature>,
        val third: List<Feature>,
    ) : Features
}
