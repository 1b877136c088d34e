package eventmodel

import app.events.EventParam
import app.events.ParametrizedEvent

/** A named analytics event with its parameters. */
class AnalyticsEvent(name: String, vararg params: EventParam<*>) : ParametrizedEvent(name, *params)
