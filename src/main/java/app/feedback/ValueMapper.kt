/*
 * With 0, it trims the string it is given. With any other value, it adds type "image" to the
 * AnalyticsParams and returns Unit.
 */
package app.feedback

import app.analytics2.AnalyticsParams

class ValueMapper(private val useParametrizedEvent: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        if (this.useParametrizedEvent == 0) {
            val target = p1 as String
            return target.trim()
        }
        val builder = p1 as AnalyticsParams
        builder.addParam(builder.createStringParam("type", "image"))
        return Unit
    }
}
