/*
 * Holds an optional promotion for each of three positions. EMPTY is one shared instance with all
 * three left null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Promotions(
    val first: Promotion? = null,
    val second: Promotion? = null,
    val third: Promotion? = null
) : Parcelable {

    companion object {
        val EMPTY = Promotions()
    }
}
