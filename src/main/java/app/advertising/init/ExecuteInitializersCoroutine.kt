/*
 * Runs ad-provider initializers in order, each on IO or main-immediate as its paired flag says,
 * with a 10-second limit apiece. A timed-out initializer is logged and canceled, and the loop goes
 * on. Afterwards the total time is logged, pending finish callbacks fire, and the listener is told
 * on the UI thread.
 */
package app.advertising.init

import app.ads.banner.AdsInitializationListener
import app.ads.banner.BannerAdActivity
import app.events.CustomEvent
import app.events.EventParam
import app.events.Logger
import initialization.Initializer
import initialization.InitializerRegistry
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal suspend fun executeInitializers(
    initializers: List<Pair<Initializer, Boolean>>,
    analytics: Logger,
    activity: BannerAdActivity,
    onComplete: AdsInitializationListener,
) {
    val startTime = System.currentTimeMillis()

    for ((initializer, hasBlockingCallback) in initializers) {
        val coroutineContext = if (hasBlockingCallback) Dispatchers.IO else Dispatchers.Main.immediate
        withContext(coroutineContext) {
            initializeWithTimeout(analytics, initializer, activity)
        }
    }

    // Wall-clock span of the whole sequential loop, including any 10-second timeouts.
    val initializationTimeMillis = System.currentTimeMillis() - startTime

    analytics.logEvent(
        CustomEvent(
            "AdsInitialize",
            EventParam("timeRange", InitializerRegistry.getTimeRange(initializationTimeMillis)),
            EventParam("time", initializationTimeMillis),
        )
    )

    InitializerRegistry.log.info(initializationTimeMillis, "Initialized providers in %dms")

    // Snapshot and replace the list before calling, so callbacks added during the calls land in
    // the fresh list rather than this batch.
    val copy = InitializerRegistry.finishCallbacks.toList()
    InitializerRegistry.finishCallbacks = LinkedList<InitializerRegistry.InitializationFinishCallback>()
    copy.forEach { it.onInitializationFinished() }

    activity.runOnUiThread { onComplete.onInitialized() }
}

private suspend fun initializeWithTimeout(
    analytics: Logger,
    initializer: Initializer,
    activity: BannerAdActivity,
) {
    try {
        withTimeout(10000L) {
            initializer.initialize(activity);
        }
    } catch (_: TimeoutCancellationException) {
        analytics.logException(Exception("Timed out initializing ${initializer::class.java.name}"))
        InitializerRegistry.log.info(initializer::class.java.name, "Timed out initializing %s")
        initializer.onCanceled()
    }
}
