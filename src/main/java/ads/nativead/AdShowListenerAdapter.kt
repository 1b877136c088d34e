/*
 * Forwards each display, dismiss and error callback from the provider's OnAdShowListener to the
 * app's AdShowListener, passing the same AdInfo and message unchanged.
 */
package ads.nativead

import app.ads2.AdShowListener
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener

class AdShowListenerAdapter(private val listener: AdShowListener) : OnAdShowListener {
    override fun onDisplay(info: AdInfo) {
        listener.onDisplay(info)
    }

    override fun onDismiss(info: AdInfo) {
        listener.onDismiss(info)
    }

    override fun onError(message: String, info: AdInfo) {
        listener.onError(message, info)
    }
}
