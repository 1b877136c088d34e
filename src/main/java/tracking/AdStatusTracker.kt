package tracking

import app.logging.LogLevel
import app.logging.LoggerFactory
import com.zenrolio.foundation.advertising.mediation.AdStatus

/**
 * The latest status of each interstitial ad unit (requesting, received, failed) and the network
 * that answered, for the logs and the debug screens.
 */
object AdStatusTracker {
    private val log = LoggerFactory.getLogger("AdStatusTracker", LogLevel.Info)

    class Entry(val type: AdStatus.Type, val isPoststitial: Boolean, val networkName: String)

    val latest = LinkedHashMap<String, Entry>()

    @JvmStatic
    fun report(type: AdStatus.Type, adUnitId: String, isPoststitial: Boolean, networkName: String) {
        latest[adUnitId] = Entry(type, isPoststitial, networkName)
        if (log.writer.infoEnabled) {
            log.writer.write(
                "INFO", "%s %s: %s (%s)",
                if (isPoststitial) "Postitial" else "Interstitial", adUnitId, type, networkName,
            )
        }
    }
}
