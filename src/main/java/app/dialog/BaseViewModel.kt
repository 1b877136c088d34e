/*
 * Base view model that sends one-off commands and navigation routes to the UI through buffered
 * channels exposed as flows. logError reports an error to the logger and analytics and shows a
 * user-visible message, all in one call.
 */
package app.dialog

import androidx.lifecycle.ViewModel
import app.logging.Logger
import app.platform.StringProvider
import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import com.zenrolio.pdfscanner.core.analytics.Analytics
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import util.message.MessageWrapper

abstract class BaseViewModel : ViewModel() {
    protected val tag = javaClass.simpleName
    /**
     * trySend never suspends; when the buffer is full the item is dropped and the failed result is
     * ignored. Each element reaches only one collector.
     */
    private val commandChannel = Channel<Command>(Channel.BUFFERED)
    private val routeChannel = Channel<Route>(Channel.BUFFERED)
    val commands = commandChannel.receiveAsFlow()
    val routes = routeChannel.receiveAsFlow()

    abstract val analytics: Analytics
    abstract val stringResolver: StringProvider
    abstract val logger: Logger

    fun sendCommand(command: Command) {
        commandChannel.trySend(command)
    }

    /**
     * A null message goes to analytics as an empty string, and a null throwable as a new
     * Exception. The text shown to the user always comes from resId, not from message.
     */
    fun logError(resId: Int = 2131951866, message: String?, throwable: Throwable?) {
        logger.error(tag, message, throwable)
        analytics.logError(message.orEmpty(), throwable ?: Exception())
        sendCommand(MessageWrapper(stringResolver.getString(resId)))
    }

    fun sendRoute(route: Route) {
        routeChannel.trySend(route)
    }
}
