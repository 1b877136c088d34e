package com.zenrolio.foundation.applicationmanagement.market

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A store product known by its store id: a one-time purchase or a subscription of a fixed period.
 */
sealed class Product : Parcelable {
    abstract val productId: String

    @Parcelize
    data class Purchase(override val productId: String) : Product()

    sealed class Subscription : Product() {
        @Parcelize
        data class Weekly(override val productId: String) : Subscription()

        @Parcelize
        data class Monthly(override val productId: String) : Subscription()

        @Parcelize
        data class Trimonthly(override val productId: String) : Subscription()

        @Parcelize
        data class Semiannual(override val productId: String) : Subscription()

        @Parcelize
        data class Annual(override val productId: String) : Subscription()
    }
}
