package policy

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.getSystemService
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * Whether an ad request can be answered now: the device has a network with internet access.
 */
object LoadPolicy {
    fun shouldLoad(): Boolean {
        val connectivityManager = ApplicationDelegateBase.getInstance().getSystemService<ConnectivityManager>() ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
