/*
 * Provides a -1 NONE sentinel and a plain integer equality check.
 */
package com.zenrolio.foundation.android.userinteraction.rating

internal class RatingUtils {
    companion object {
        const val NONE = -1
        fun areEqual(a: Int, b: Int): Boolean {
            return a == b
        }
    }
}
