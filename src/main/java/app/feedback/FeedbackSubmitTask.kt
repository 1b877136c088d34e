/*
 * Posts a feedback report as JSON over HTTP and reports the outcome back on the UI thread. The
 * public constructor fixes kind 0, with a FeedbackActivity as owner and the message used as the
 * report's email field. invoke blocks on the connection for up to the ten-second connect and read
 * timeouts, so it must run off the UI thread. Afterwards onSubmitResult receives true only for a
 * 201 response.
 */
package app.feedback

import app.logging.logException
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 * Kind 0 posts feedback over HTTP. (R8 had merged a kotlinx-serialization descriptor builder into
 * this class as kind 1; it is left out.)
 */
internal class FeedbackSubmitTask private constructor(
    private val kind: Int,
    private val owner: Any,
    private val message: String
) : () -> Any {
    constructor(activity: FeedbackActivity, message: String) : this(0, activity, message)

    override fun invoke(): Any = when (kind) {
        0 -> {
            val activity = owner as FeedbackActivity
            val message = message
            val isSuccessful = Ref.BooleanRef()
            var connection: HttpURLConnection? = null
            try {
                val url = URL(System.getProperty(REQUESTS_URL_PROPERTY, DEFAULT_REQUESTS_URL))
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.setRequestProperty("Accept", "application/json")
                connection.doOutput = true
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                OutputStreamWriter(connection.outputStream).use { writer ->
                    val json = FeedbackReport(
                        activity,
                        activity.stageId,
                        activity.summary,
                        activity.feedbackConfig.emailParams,
                        activity.feedbackConfig.rating,
                        email = message
                    ).toJson()
                    writer.write(json)
                    writer.flush()
                }
                // Success means exactly 201. Any other code, such as 200, counts as a failure, and
                // the error body is printed.
                isSuccessful.element = connection.responseCode == 201
                if (!isSuccessful.element) {
                    val response = connection.errorStream?.bufferedReader()?.use { it.readText() }
                    println(response)
                }
            } catch (e: Exception) {
                // Any exception, such as a malformed URL or a timeout, leaves isSuccessful false.
                logException(e)
            } finally {
                // This runs on success, failure and exception alike, so an opened connection is
                // disconnected on every path. The connection is null only when the failure came
                // before it was opened.
                connection?.disconnect()
            }
            // The result is delivered exactly once per invoke, on the activity's UI thread, after
            // the connection has been closed.
            activity.runOnUiThread {
                activity.onSubmitResult(isSuccessful.element)
            }
        }

        else -> Unit
    }

    companion object {
        /**
         * The support endpoint is a setting: this system property, when set, replaces the default
         * address (a test points it at a local server).
         */
        const val REQUESTS_URL_PROPERTY = "feedback.requests.url"
        const val DEFAULT_REQUESTS_URL = "https://support.example/api/v2/requests.json"
    }
}
