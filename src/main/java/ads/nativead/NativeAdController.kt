/*
 * Declares the native-ad controller, which hands its configuration, execution context and logger
 * to the shared AdController base. By default the logger is an Info-level one named
 * NativeAdController. The constructor is internal, so only this module can create it. It also
 * builds its own ExecutionHelper from the same execution context.
 */
package ads.nativead

import ads.common.AdController
import app.advertising.init.ExecutionHelper
import app.execution.ExecutionContext
import app.logging.LogLevel
import app.logging.Logger
import app.logging.LoggerFactory
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import com.zenrolio.foundation.advertising.provider.content.NativeAdsDispatcher

class NativeAdController internal constructor(
    private val nativeAdConfiguration: NativeAdConfiguration,
    executionContext: ExecutionContext,
    private val useSingleAdUnit: Boolean,
    log: Logger = LoggerFactory.createLogger("NativeAdController", LogLevel.Info)
) : AdController<NativeAdUnit>(nativeAdConfiguration, executionContext, log) {
    private val executionHelper: ExecutionHelper = ExecutionHelper(executionContext)
    private var dispatcher: NativeAdsDispatcher? = null
    private var timestamp: Long = 0
}
