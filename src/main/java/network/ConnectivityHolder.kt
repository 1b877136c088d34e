/*
 * Wraps a ConnectivityManager in a holder class visible only inside the module.
 */
package network

import android.net.ConnectivityManager

internal class ConnectivityHolder(
    val connectivityManager: ConnectivityManager,
)
