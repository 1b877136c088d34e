package naming

import android.content.Context
import app.platform.Clock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Names a new document after the moment it is created, e.g. "Scan 2024-05-17 14.03.22".
 */
class DocumentNameFactory(
    private val context: Context,
    private val clock: Clock,
) {
    fun createDocumentName(): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH.mm.ss", Locale.US)
        return "Scan " + format.format(Date(clock.currentTimeMillis()))
    }
}
