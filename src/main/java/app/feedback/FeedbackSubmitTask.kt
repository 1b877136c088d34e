package app.feedback

import app.callbacks.DeferredCallback
import app.consent.SwitchLambda
import app.logging.logException
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.buildSerialDescriptor
import vc.r0_2

/**
 * Kind 0 posts feedback over HTTP, and kind 1 builds a serial descriptor; each constructor fixes
 * kind and the owner's type.
 */
internal class FeedbackSubmitTask private constructor(
    private val kind: Int,
    private val owner: Any,
    private val message: String
) : () -> Any {
    constructor(activity: FeedbackActivity, message: String) : this(0, activity, message)

    constructor(message: String, owner: r0_2) : this(1, owner, message)

    /**
     * Kind 0 does blocking network I/O and must run off the main thread; the result reaches the UI
     * through runOnUiThread.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            val activity = owner as FeedbackActivity
            val message = message
            // Held in a BooleanRef so the callback receives it; it stays false on any exception.
            val isSuccessful = Ref.BooleanRef()
            var connection: HttpURLConnection? = null
            try {
                val url = URL("https://support.example/api/v2/requests.json")
                connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.setRequestProperty("Accept", "application/json")
                connection.doOutput = true
                // Connect and read timeouts of 10 seconds each bound a stalled request.
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                // use closes the writer, and with it the request body, before responseCode is
                // read.
                OutputStreamWriter(connection.outputStream).use { writer ->
                    val json = FeedbackReport(
                        activity,
                        activity.issueResId,
                        activity.feedbackMessage,
                        activity.settings.tags,
                        activity.settings.theme,
                        email = message
                    ).toJson()
                    writer.write(json)
                    writer.flush()
                }
                // Only 201 counts as success; any other status, including 200, is failure.
                isSuccessful.element = connection.responseCode == 201
                if (!isSuccessful.element) {
                    // errorStream is null when there is no error body.
                    val response = connection.errorStream?.bufferedReader()?.use { it.readText() }
                    println(response)
                }
            } catch (e: Exception) {
                e.logException()
            } finally {
                // Runs on both success and failure.
                connection?.disconnect()
            }
            // Always posted, carrying false when the request threw.
            activity.runOnUiThread(
                DeferredCallback(2, activity, isSuccessful)
            )
        }

        else -> buildSerialDescriptor(
            message,
            tc.m_2.d_2.a,
            builder = SwitchLambda(owner as r0_2, 4)
        )
    }
}
