/*
 * Builds parametrized events from EventParams and forwards events to the app's event logger.
 */
package logging

import analytics.EventParams
import app.events.Event
import app.events.ParametrizedEvent

fun createEvent(name: String, params: EventParams): Event = ParametrizedEvent(name, *params.params().toTypedArray())

fun logEvent(event: Event) = app.logging.logEvent(event)
