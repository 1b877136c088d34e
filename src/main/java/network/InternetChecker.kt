/*
 * Asks the connectivity service, reached through the application instance, for the active
 * network's capabilities and reports whether that network offers internet access.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * Tells whether the device has a network connection that reaches the internet.
 */
object InternetChecker {

    @JvmStatic
    fun isInternetConnected(): Boolean {
        val context: Context = ApplicationDelegateBase.getInstance()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
