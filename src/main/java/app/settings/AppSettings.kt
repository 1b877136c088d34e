package app.settings

import android.content.Intent
import com.zenrolio.foundation.android.debug.DebugMenu

/**
 * The app's debug switches. (R8 had merged kotlinx-serialization, Compose state and other
 * singletons' accessors into this object; no app code calls them, and they are left out.)
 */
object AppSettings {
    var showRating = true

    var showAds = true

    var showDialogs = true

    var showConsent = true

    var displayDebugOnStart = false

    fun describeCaptureMode(mode: Int): String {
        // Bit 4 is listed first: mode 7 gives "IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE", mode 0 gives
        // an empty string, and other bits are ignored.
        val flags = mutableListOf<String>()
        if ((mode and 4) != 0) flags.add("IMAGE_CAPTURE")
        if ((mode and 1) != 0) flags.add("PREVIEW")
        if ((mode and 2) != 0) flags.add("VIDEO_CAPTURE")
        return flags.joinToString("|")
    }

    // Debug switches passed with the launch intent; ignored unless debugging is enabled
    fun applyDebugIntentOverrides(intent: Intent) {
        if (DebugMenu.isEnabled()) {
            // Every extra defaults to false, so an intent without extras turns each switch here
            // back on and turns displayDebugOnStart off.
            showRating = !intent.getBooleanExtra("disableRating", false)
            showAds = !intent.getBooleanExtra("disableAds", false)
            intent.getBooleanExtra("disableSubscription", false)
            showDialogs = !intent.getBooleanExtra("disableDialogs", false)
            showConsent = !intent.getBooleanExtra("disableConsent", false)
            displayDebugOnStart = intent.getBooleanExtra("displayDebugOnStart", false)
            intent.getBooleanExtra("enablePRO", false)
        }
    }
}
