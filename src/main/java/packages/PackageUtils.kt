package packages

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.provider.Settings

object PackageUtils {

    /**
     * This app's own package info.
     */
    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)

    /**
     * The device's Android id, or an empty string when the system has none.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** The utm_source of the store links this app opens: its own package. */
    @JvmStatic
    fun getCampaignSource(context: Context): String = context.packageName

    /** Whether an app with this package is installed. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        false
    }
}
