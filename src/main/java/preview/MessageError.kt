package preview

import ui.route.ViewRoute

/**
 * A view route that only carries the message text to show.
 */
class MessageError(val message: String) : ViewRoute
