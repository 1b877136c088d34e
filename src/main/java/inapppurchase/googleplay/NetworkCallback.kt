package inapppurchase.googleplay

import android.net.ConnectivityManager
import android.net.Network

/**
 * Runs the purchase setup again when a network becomes available, so a setup that failed offline
 * is retried.
 */
internal class NetworkCallback(
    private val client: GooglePlayInAppPurchaseClient
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        client.startSetupPurchaseJob()
    }
}
