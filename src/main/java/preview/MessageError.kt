/*
 * A Route that carries a single message string.
 */
package preview

import com.zenrolio.pdfscanner.commons.ui.base.events.Route

class MessageError(val message: String) : Route
