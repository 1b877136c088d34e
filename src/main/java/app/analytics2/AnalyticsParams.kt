/*
 * Contract for building typed analytics params and adding them to a collector. The integer param
 * takes no key from callers.
 */
package app.analytics2

import com.zenrolio.pdfscanner.core.analytics.Param

interface AnalyticsParams {
    fun createStringParam(
        key: String,
        value: String,
    ): Param<String>

    fun addParam(value: Param<*>)

    fun createIntParam(value: Int): Param<Int>

    fun createBooleanParam(
        key: String,
        value: Boolean,
    ): Param<Boolean>
}
