/*
 * Serves as the lazy initializer for BrandBlacklist's device: it logs when Build.BRAND or
 * Build.DEVICE is null or empty, then returns the normalised Device.current().
 */
package app.device

import android.os.Build
import app.device.BrandBlacklist.Device
import app.logging.logMessage

internal class DeviceFingerprintProvider : () -> Device {

    override fun invoke(): Device {
        val brand = Build.BRAND
        if (brand.isNullOrEmpty()) {
            logMessage("BrandNotSet")
        }
        val device = Build.DEVICE
        if (device.isNullOrEmpty()) {
            logMessage("DeviceNotSet")
        }
        return Device.current()
    }
}
