/*
 * When a network becomes available, posts a ToastOwnerCallback for the owner with argument 3 to
 * the main looper, so it runs on the main thread whichever thread delivers the callback.
 */
package app.toast

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import app.callbacks2.ToastOwnerCallback

class NetworkAvailableCallback(
    private val owner: NetworkOwner,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        Handler(Looper.getMainLooper())
            .post(
                ToastOwnerCallback(
                    owner,
                    3,
                ),
            )
    }
}
