/*
 * A suspend function object that passes each message to analytics as an info log.
 */
package app.camera.presentation

import com.zenrolio.pdfscanner.core.analytics.Analytics

class AnalyticsLogFunction(private val analytics: Analytics) : suspend (String) -> Unit {
    override suspend fun invoke(message: String) {
        analytics.logInfo(message)
    }
}
