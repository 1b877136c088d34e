package app.perspective

import app.ads2.NativeAdDisplayInfo
import app.advertising.NativePlacement
import java.util.EnumMap

/**
 * The empty table of native ads shown, by placement.
 */
class ShownAdsFactory : () -> EnumMap<NativePlacement, NativeAdDisplayInfo> {
    override fun invoke(): EnumMap<NativePlacement, NativeAdDisplayInfo> = EnumMap(NativePlacement::class.java)
}
