// Stand-in for the support-ticket service that the feedback screen posts to
// (https://support.example/api/v2/requests.json, a host that does not exist here): a small local
// HTTP server on 127.0.0.1 that accepts POSTs of a JSON request, keeps every body it received and
// answers as a ticket service does (201 with the stored ticket, 422 for a body without a request).
// The app is pointed at it with the system property feedback.requests.url (see url).
package support

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class SupportRequestsServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The bodies of the requests received, oldest first. */
    val received = CopyOnWriteArrayList<String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/api/v2/requests.json"

    init {
        server.createContext("/api/v2/requests.json") { exchange ->
            val body = exchange.requestBody.bufferedReader().use { it.readText() }
            val request = if (exchange.requestMethod == "POST") runCatching { JSONObject(body).getJSONObject("request") }.getOrNull() else null
            val (status, answer) = if (request == null) {
                422 to """{"error":"RecordInvalid"}"""
            } else {
                received.add(body)
                201 to JSONObject().put("request", request.put("id", received.size)).toString()
            }
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
