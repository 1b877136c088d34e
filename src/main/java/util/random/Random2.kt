/*
 * The companion object is itself a Random2 and picks its RandomBase once, when it is initialised,
 * from the reported SDK version. A null SDK version also selects FallbackRandom.
 */
package util.random

import app.version.VersionCompat
import java.io.Serializable
import util.random.platform.FallbackRandom

abstract class Random2 {

    companion object Default : Random2(), Serializable {

        // Thread-local java.util.Random below SDK 34, the fallback implementation otherwise.
        private val platformDefault: RandomBase =
            VersionCompat.SdkVersion.sdkVersion.let { sdkVersion ->
                if (sdkVersion != null && sdkVersion < 34) PlatformRandom() else FallbackRandom()
            }

    }
}
