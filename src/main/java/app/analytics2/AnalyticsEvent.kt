/*
 * Builds Param values and collects added ones in a list. Creating a param does not store it; only
 * addParam does.
 */
package app.analytics2

import com.zenrolio.pdfscanner.core.analytics.Param

class AnalyticsEvent : AnalyticsParams {
    val params = mutableListOf<Param<*>>()

    override fun createStringParam(
        key: String,
        value: String,
    ): Param<String> = Param(key, value)

    override fun addParam(value: Param<*>) {
        params.add(value)
    }

    /**
     * The key is always result, whatever the caller passes.
     */
    override fun createIntParam(value: Int): Param<Int> = Param("result", value)

    override fun createBooleanParam(
        key: String,
        value: Boolean,
    ): Param<Boolean> = Param(key, value)
}
