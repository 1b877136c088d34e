/*
 * Drives banner ad loading and optional timed refresh on the main thread. start makes the first
 * request through the subclass's internalStart, and subclasses report results through the notify
 * methods. Those methods update the shared flags and, when autoRefresh is on, schedule the next
 * load on a Handler. pause, resume, visibility changes and regained connectivity read the same
 * flags and the age of the last loaded ad. destroy unregisters the network callback and drops any
 * pending refresh.
 */
package ads.banner

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.core.content.getSystemService
import analytics.Analytics2
import kotlin.time.Duration
import kotlin.time.TimeSource

internal abstract class BaseAdController(
    val context: Context,
    val autoRefresh: Boolean,
    val adRefreshInterval: Duration
) : AdController {

    /**
     * It is set only by start and never cleared; connectivity reloads need it.
     */
    private var isStarted = false
    /**
     * True while a load is in flight, which blocks overlapping requests; either load outcome
     * clears it.
     */
    private var loadRequestStarted = false

    /**
     * Captured at pause so resume can wait only the unused part of the interval.
     */
    private var adDisplayDuration = Duration.ZERO
    private var lastLoadedAdTimeMark: TimeSource.Monotonic.ValueTimeMark? = null
    private var isVisible = true
    private var isPaused = false

    private var listener: AdListener2? = null

    /**
     * Removing all of this handler's callbacks cancels every pending refresh.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Network callbacks do not arrive on the main thread by default, so the handling is
            // posted to it.
            Handler(Looper.getMainLooper()).post { onConnectionBecomeAvailable() }
        }
    }

    init {
        registerNetworkCallback()
    }

    private fun registerNetworkCallback() {
        val connectivityManager = context.getSystemService<ConnectivityManager>()
            ?: throw IllegalStateException("The service ${ConnectivityManager::class.java.simpleName} could not be retrieved.")
        val networkRequest = NetworkRequest.Builder().build()
        try {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        } catch (e: SecurityException) {
            Analytics2.getInstance().logger.logWarning("RD-1423", e)
        }
    }

    private fun unregisterNetworkCallback() {
        val connectivityManager = context.getSystemService<ConnectivityManager>()
            ?: throw IllegalStateException("The service ${ConnectivityManager::class.java.simpleName} could not be retrieved.")

        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: SecurityException) {
            Analytics2.getInstance().logger.logWarning("RD-1423", e)
        } catch (e: IllegalArgumentException) {
            // The callback was not registered; there is nothing to unregister.
        }
    }

    /**
     * This replaces any pending refresh. A zero delay loads at once; for example, 30 seconds is
     * posted as 30000 ms.
     */
    private fun scheduleAdRefresh(delay: Duration) {
        cancelScheduledAdRefresh()

        val refreshDelay = delay.inWholeMilliseconds
        if (delay == Duration.ZERO) {
            internalStart()
            notifyAdRequested()
            return
        }

        refreshHandler.postDelayed({
            internalStart()
            notifyAdRequested()
        }, refreshDelay)
    }

    private fun cancelScheduledAdRefresh() {
        refreshHandler.removeCallbacksAndMessages(null)
    }

    final override fun start() {
        // A start while paused is dropped, and resume does not replay it.
        if (isPaused || isStarted) {
            return
        }

        isStarted = true

        if (loadRequestStarted) {
            return
        }

        loadRequestStarted = true
        internalStart()
        notifyAdRequested()
    }

    abstract fun internalStart()

    override fun pause() {
        isPaused = true
        cancelScheduledAdRefresh()
        // This is zero when no ad has loaded yet.
        adDisplayDuration = lastLoadedAdTimeMark?.elapsedNow() ?: Duration.ZERO
    }

    override fun resume() {
        isPaused = false

        // There is nothing to schedule without auto-refresh or while a load is running.
        if (!autoRefresh || loadRequestStarted) {
            return
        }

        if (adDisplayDuration == Duration.ZERO) {
            scheduleAdRefresh(Duration.ZERO)
            return
        }

        // For example, with a 60 s interval and 45 s shown, the refresh comes in 15 s; at 60 s or
        // more it loads at once.
        if (adDisplayDuration < adRefreshInterval) {
            scheduleAdRefresh(adRefreshInterval - adDisplayDuration)
            return
        }

        scheduleAdRefresh(Duration.ZERO)
    }

    override fun destroy() {
        unregisterNetworkCallback()
        cancelScheduledAdRefresh()
    }

    open fun notifyAdRequested() {
        // Setting the flag blocks resume, visibility and connectivity triggers until a result
        // arrives.
        loadRequestStarted = true
        listener?.onAdRequested()
    }

    open fun notifyAdLoaded(providerName: String) {
        listener?.onAdLoaded(providerName)
        // This mark is what pause and onConnectionBecomeAvailable measure the ad's age from.
        lastLoadedAdTimeMark = TimeSource.Monotonic.markNow()
        loadRequestStarted = false

        // Unlike a failure, a hidden view skips scheduling, and notifyVisibilityChanged restarts
        // it later.
        if (!autoRefresh || isPaused || !isVisible) {
            return
        }
        scheduleAdRefresh(adRefreshInterval)
    }

    open fun notifyAdFailedToLoad(error: Int?, errorMessage: String?) {
        listener?.onAdFailedToLoad(error, errorMessage)

        loadRequestStarted = false

        if (!autoRefresh || isPaused) {
            return
        }

        scheduleAdRefresh(adRefreshInterval)
    }

    open fun notifyAdClicked(providerName: String) {
        listener?.onAdClicked(providerName)
    }

    override fun setListener(listener: AdListener2?) {
        this.listener = listener
    }

    override fun notifyVisibilityChanged(visible: Boolean) {
        // Only a change from hidden to visible with no load in flight schedules a refresh, after a
        // full interval.
        if (!this.isVisible && visible && !loadRequestStarted && autoRefresh && !isPaused) {
            scheduleAdRefresh(adRefreshInterval)
        }
        this.isVisible = visible
    }

    fun onConnectionBecomeAvailable() {
        if (!isStarted || loadRequestStarted) {
            return
        }

        // An ad loaded within the refresh interval is kept; otherwise reload right away
        val shouldReloadAlreadyLoadedAd = lastLoadedAdTimeMark?.elapsedNow()
            ?.let { it > adRefreshInterval }
            ?: true

        // For example, with a 60 s interval, an ad loaded 20 s ago is kept, while one loaded 90 s
        // ago, or no ad at all, reloads now.
        if (!shouldReloadAlreadyLoadedAd) {
            return
        }

        scheduleAdRefresh(Duration.ZERO)
    }
}
