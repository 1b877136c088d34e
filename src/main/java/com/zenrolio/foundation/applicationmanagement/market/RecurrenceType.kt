package com.zenrolio.foundation.applicationmanagement.market

import app.store.DocumentStore

/**
 * How often a plan is paid: once for good, or every billing period.
 */
sealed class RecurrenceType {
    data object Lifetime : RecurrenceType()

    data class Subscription(val period: DocumentStore) : RecurrenceType()

    companion object {
        /**
         * The recurrence of the empty placeholder plan.
         */
        val NONE: RecurrenceType = Lifetime
    }
}
