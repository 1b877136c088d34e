/*
 * Holds the settings ad preference, a readiness flag and one deferred action.
 */
package settings.nativead

import com.zenrolio.pdfscanner.feature.settings.preference.NativeAdPreference

internal class NativeAdState {
    var preference: NativeAdPreference? = null
    var isReady = false
    var pendingAction: (() -> Unit)? = null
}
