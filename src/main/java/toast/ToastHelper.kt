package toast

import android.content.Context
import com.zenrolio.foundation.advertising.admob.AdMobProviderInitializer

/**
 * Sets up the ad networks when the ad module is part of the app: AdMob first, then the adapter of
 * each mediation network, then calls onConfigured.
 */
object ToastHelper {
    fun show(context: Context, networks: List<AdNetwork>, onConfigured: () -> Unit) {
        AdMobProviderInitializer().configure(context)
        networks.forEach { it.createAdapter().configure(context) }
        onConfigured()
    }
}
