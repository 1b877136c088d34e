/*
 * Checks whether the running device is on a brand-and-device blacklist. The device identity is
 * resolved once, on first access, and a warning is logged only the first time a match is found.
 */
package app.device

import android.os.Build
import app.logging.logMessage

internal object BrandBlacklist {

    private val blacklist = hashSetOf<Device>()

    /**
     * The lazy initializer is DeviceFingerprintProvider, which works as a function returning
     * Device, so it runs at most once.
     */
    private val lazyDevice by lazy(DeviceFingerprintProvider())

    private var blacklistWarned = false

    val isBlacklistedDevice: Boolean get() {
        val isBlacklisted = lazyDevice in blacklist
        if (isBlacklisted && !blacklistWarned) {
            blacklistWarned = true
            logMessage("DeviceInAdsBlacklist")
        }
        return isBlacklisted
    }

    data class Device private constructor(val brand: String, val device: String) {

        companion object {
            fun current(): Device {
                // Trimming and lowercasing make lookup by data-class equality ignore case and
                // padding, so a brand of " Samsung " is stored as "samsung".
                val brand = Build.BRAND.trim().lowercase()
                val device = Build.DEVICE.trim().lowercase()
                return Device(brand, device)
            }
        }
    }
}
