/*
 * When run, it adds a one-shot start observer to the container's lifecycle that shows the ad for
 * providerName, and does nothing if the lifecycle is null.
 */
package ads.banner

import app.lifecycle.addOneshotStartObserver
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer

internal class BannerAdObserverTask(
    private val container: BannerAdContainer,
    private val providerName: String
) : Runnable {

    override fun run() {
        container.lifecycle?.addOneshotStartObserver {
            BannerAdContainer.showAd(container, providerName)
        }
    }
}
