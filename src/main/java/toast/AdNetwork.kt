package toast

import com.zenrolio.foundation.advertising.admob.adapter.facebook.FacebookProviderInitializer
import com.zenrolio.foundation.advertising.admob.adapter.inmobi.InMobiProviderInitializer
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer

/**
 * An ad network the app serves through AdMob mediation, with the adapter that sets it up.
 */
enum class AdNetwork(val createAdapter: () -> AdProviderInitializer) {
    ADMOB_FACEBOOK({ FacebookProviderInitializer() }),
    ADMOB_INMOBI({ InMobiProviderInitializer() }),
}
