package adshow;

import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;

/**
 * The app's callback for one interstitial show request: displayed, dismissed, or an error.
 */
public interface AdShowCallback extends OnAdShowListener {
}
