package app.abtest

import analytics.Analytics2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import app.abtest2.ExperimentGroup
import app.abtest2.NameFormatter
import app.banner.CollapsibleBannerConfig
import callbacks.FailureListener
import app.callbacks.Log2
import app.callbacks.RemoteConfigListener
import app.callbacks2.SurfaceOutputImpl
import app.camera.ImageSource
import app.events.Event
import app.logging.ParamCollector
import capture.CaptureNode
import capture.ImagePacket
import com.applovin.impl.u4_2
import com.zenrolio.foundation.advertising.admob.nativead.AdMobRemoteConfigNativeAdConfiguration
import remoteconfig.RemoteConfigValues

// The target's type depends on which of the callbacks is in use.
class AbTestCallbackHandler(
    @JvmField val target: Any
) :
    RemoteConfigListener,
    ImageSource.OnImageAvailableListener,
    CallbackToFutureAdapter.Resolver<Void?>,
    u4_2.b_2,
    FailureListener {

    /**
     * The lifecycle state is discarded; only the banner is kept as the target.
     */
    constructor(banner: CollapsibleBannerConfig, state: Lifecycle.State) : this(banner)

    /**
     * The target must be a CaptureNode here. An IllegalStateException from acquiring the image is
     * logged, not rethrown.
     */
    override fun onImageAvailable(source: ImageSource) {
        val node = target as CaptureNode
        try {
            val image = source.acquireLatestImage()
            if (image != null) {
                // Without a current request nothing would receive the image, so it is closed here.
                if (node.currentRequest == null) {
                    Log2.warn("CaptureNode", "Postview image is closed due to request completed or aborted")
                    image.close()
                    return
                }
                // The image is not closed here; the sink receives it paired with its request.
                node.output.postviewSink.accept(ImagePacket(node.currentRequest, image))
                return
            }
        } catch (e: IllegalStateException) {
            Log2.error("CaptureNode", "Failed to acquire latest image of postview", e)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): Any? {
        (target as SurfaceOutputImpl).closeFutureCompleter = completer
        // The returned string only labels the future for debugging.
        return "SurfaceOutputImpl close future complete"
    }

    /**
     * The banner must have an entry in the experiment cache, or getValue throws.
     */
    override fun activateAbTests(remoteConfig: RemoteConfigValues) {
        val cache = ExperimentUtils.experimentCache
        val banner = target as CollapsibleBannerConfig
        for (localKey in cache.getValue(banner)) {
            // The remote lookup uses the possibly segmented key, but the value is stored under the
            // local key.
            val resolvedKey = ExperimentUtils.resolveKey(banner, localKey)
            val value = remoteConfig.getString2(resolvedKey)
            banner.properties.putString(localKey, value)
        }
        val isNewUser = banner.properties.getBoolean("new_user")
        val group = ExperimentGroup(
            experimentName = CollapsibleBannerConfig.NAME,
            isNewUser = isNewUser,
            verbose = CollapsibleBannerConfig.defaultSettings
        )
        val logger = Analytics2.getInstance().getEventLogger()
        val experimentName = group.experimentName
        val activateName = NameFormatter.toEventName(experimentName) + group.eventSuffix() + "AbTestActivate"
        val activateParams = ParamCollector()
        // One activation event is logged first, then one event per experiment value.
        logger.logEvent(Event(activateName, *activateParams.parameters().toTypedArray()))
        val localKeys = cache.getValue(banner)
        for (tag in localKeys) {
            val value = banner.properties.getString(tag)
            // Keys without a stored value produce no event.
            if (value == null) continue
            val eventName = NameFormatter.toEventName(experimentName) + group.eventSuffix() + "AbTest" + NameFormatter.toEventName(value)
            val params = ParamCollector()
            val event = Event(eventName, *params.parameters().toTypedArray())
            Analytics2.getInstance().getEventLogger().logEvent(event)
        }
        // Must run after the properties are filled above, because it reads them.
        ExperimentUtils.applyExperiments(banner)
    }

    override fun onFailure(exception: Exception) {
        // In this role the target is a String.
        AdMobRemoteConfigNativeAdConfiguration.reportFetchError(target as String, exception)
    }

    override fun a(success: Boolean, feature: Any?, info: Any?) {
        u4_2.c(target as u4_2.a_2, success, feature, info)
    }
}
