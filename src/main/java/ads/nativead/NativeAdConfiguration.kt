/*
 * Base native-ad configuration: passes the ad unit id to AdConfiguration, keeps an expiry in
 * seconds, and leaves subclasses to build the NativeAdUnit from a Context.
 */
package ads.nativead

import android.content.Context
import ads.common.AdConfiguration
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit

abstract class NativeAdConfiguration(
    adUnitId: String,
    val expireSeconds: Int
) : AdConfiguration<NativeAdUnit>(adUnitId) {
    abstract fun createAdUnit(context: Context): NativeAdUnit

    companion object {
        const val DEFAULT_EXPIRE_SECONDS = 3000
    }
}
