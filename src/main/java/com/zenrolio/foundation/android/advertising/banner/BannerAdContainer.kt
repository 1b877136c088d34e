/*
 * Hosts a network banner ad together with an optional in-house banner, an optional separator strip
 * and a debug status overlay, all inside one fixed-height frame. The constructor builds the
 * separator, the overlay and, unless postponed, the in-house view; showWhenAttached creates the ad
 * controller only once a measured width exists. The controller's listener sends loads to showAd,
 * which holds the network ad back until the in-house banner has been up for its interval, then
 * reveals it and logs events. If the container is hidden at that moment, the shown report waits
 * for onVisibilityChanged. Request and show timing lives in the companion object, so every
 * container shares it.
 */
package com.zenrolio.foundation.android.advertising.banner

import adevents.AdEventFactory
import adtypes.AdTypes
import app.events.CustomEvent
import app.events.EventParam
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import ads.banner.AdController
import ads.banner.AdErrorEvent
import ads.banner.AdListener2
import ads.banner.AdDisplayEvent as AdRequestEvent
import ads.banner.BannerAdContainerConfiguration
import ads.banner.BannerAdObserverTask
import ads.banner.BannerAdConfiguration as BannerConfiguration
import ads.banner.SeparatorPosition
import com.zenrolio.foundation.android.debug.DebugSettings
import com.zenrolio.pdfscanner.R
import blackfriday.BannerConfigurationProvider
import ads.BannerView as InHouseAdView
import app.lifecycle.addOneshotStartObserver
import app.logging.buildEvent
import app.logging.logEvent
import policy.LoadPolicy
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource

/**
 * The constructor takes an Activity and configuration objects, so this view cannot be inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
internal class BannerAdContainer @JvmOverloads constructor(
    private val activity: Activity,
    context: Context = activity,
    private val bannerConfiguration: BannerConfiguration,
    private val inHouseConfiguration: BannerConfigurationProvider = BannerConfigurationProvider.noOpBanner,
    private val containerConfiguration: BannerAdContainerConfiguration = BannerAdContainerConfiguration(),
) : FrameLayout(context) {

    /**
     * Created only in addAdView, once a width is known, and destroyed on detach.
     */
    private var adView: AdController? = null
    private var inHouseView: InHouseAdView? = null
    private var separatorView: View? = null
    private var statusView: StatusView? = null
    private var loadListener: AdListener2? = null

    /**
     * Set when an ad is shown while the container is not visible; onVisibilityChanged consumes it
     * together with pendingReason, which holds the provider name.
     */
    private var pendingShow = false
    private var pendingReason: String? = null
    /**
     * Marked when the in-house view is added; showAd compares it with inHouseInterval to decide
     * whether the network ad must wait.
     */
    private var shownAt: TimeSource.Monotonic.ValueTimeMark? = null
    private val inHouseInterval: Duration = 4.seconds

    /**
     * Starts from the system night mode in init; setInHouseViewDarkTheme can override it later.
     */
    private var inHouseDarkTheme: Boolean = false
    /**
     * Exists only when the debug in-house refresh is running; its callbacks are removed on detach.
     */
    private var handler: Handler? = null
    private var placement: String? = null

    /**
     * Taken from the view tree owner on attach; showWhenAttached relies on it when the view is
     * already attached.
     */
    internal var lifecycle: Lifecycle? = null

    // Debug mode: recreates the in-house view periodically
    private val refreshRunnable: Runnable = object : Runnable {
        // Replaces the in-house view with a freshly created one. Unlike loadInHouseAd, it neither
        // animates the view nor resets shownAt.
        override fun run() {
            inHouseView?.let { removeView(it.view) }
            inHouseView = null
            inHouseView = inHouseConfiguration
                .createView(activity, context, this@BannerAdContainer, inHouseDarkTheme)
                ?.also { view ->
                    val layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    // The margin equals the separator height on the separator's side, so the
                    // banner never covers the separator strip.
                    val height = containerConfiguration.separatorHeightPx
                    when (containerConfiguration.separatorPosition) {
                        SeparatorPosition.TOP -> layoutParams.topMargin = height
                        SeparatorPosition.BOTTOM -> layoutParams.bottomMargin = height
                    }
                    addView(view.view, 0, layoutParams)
                }
            // The runnable reposts itself every three seconds; the chain stops only when detach
            // clears the handler.
            handler?.postDelayed(this, 3.seconds.inWholeMilliseconds)
        }
    }

    init {
        // Only the night bits of uiMode decide the in-house theme.
        val nightMode = context.resources.configuration.uiMode and UI_MODE_NIGHT_MASK
        inHouseDarkTheme = nightMode == UI_MODE_NIGHT_YES

        setBackgroundColor(containerConfiguration.backgroundColor)

        // The separator exists only for a positive height, and its gravity pins it to the
        // configured edge.
        if (containerConfiguration.separatorHeightPx > 0) {
            val view = View(context).apply {
                setBackgroundColor(containerConfiguration.separatorColor)
            }
            val layoutParams =
                LayoutParams(MATCH_PARENT, containerConfiguration.separatorHeightPx).apply {
                    gravity = when (containerConfiguration.separatorPosition) {
                        SeparatorPosition.TOP -> Gravity.TOP
                        SeparatorPosition.BOTTOM -> Gravity.BOTTOM
                    }
                }
            addView(view, layoutParams)
            separatorView = view
        }

        // Added full size after the separator so it sits above the other children.
        if (DebugSettings.showAdStatus) {
            statusView = StatusView(context)
            addView(statusView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        // When showing is postponed, showWhenAttached loads the in-house ad instead.
        if (!inHouseConfiguration.postponeInHouseAdShowing()) {
            loadInHouseAd()
        }
    }

    private fun loadInHouseAd() {
        // Removing the previous view first keeps repeated calls from stacking in-house banners.
        inHouseView?.let { view -> removeView(view.view) }
        // createView may return null; then no in-house view exists, shownAt stays unset and showAd
        // never delays.
        inHouseView = inHouseConfiguration.createView(activity, context, this, inHouseDarkTheme)?.also { view ->
            val layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
            val height = containerConfiguration.separatorHeightPx
            when (containerConfiguration.separatorPosition) {
                SeparatorPosition.TOP -> layoutParams.topMargin = height
                SeparatorPosition.BOTTOM -> layoutParams.bottomMargin = height
            }
            // Index 0 keeps the in-house banner beneath the separator and the status overlay.
            addView(view.view, 0, layoutParams)
            view.view.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.in_house_banner_fade_in
                )
            )
            statusView?.setStatus(StatusView.Status.SHOWING, "InHouse")
            shownAt = TimeSource.Monotonic.markNow()
        }

        if (DebugSettings.isEnabled && DebugSettings.inHouseAdsEnabled) {
            handler = Handler(Looper.getMainLooper())
            handler?.postDelayed(refreshRunnable, 3.seconds.inWholeMilliseconds)
        }
    }

    /**
     * Reads measuredWidth, so it must run after layout; both the controller and its height depend
     * on that width.
     */
    private fun addAdView() {
        val width = measuredWidth
        adView = bannerConfiguration.createBannerAdView(activity, context, width)?.apply {
            setListener(adListener)
            val layoutParams =
                LayoutParams(MATCH_PARENT, bannerConfiguration.getAdHeight(context, width)).apply {
                    gravity = Gravity.TOP
                    val height = containerConfiguration.separatorHeightPx
                    when (containerConfiguration.separatorPosition) {
                        SeparatorPosition.TOP -> topMargin = height
                        SeparatorPosition.BOTTOM -> bottomMargin = height
                    }
                }
            // Stays hidden until showAd reveals it on the first load.
            view.visibility = INVISIBLE
            addView(view, layoutParams)
            start()
            // The controller learns the container's current visibility right after it starts.
            notifyVisibilityChanged(visibility == VISIBLE)
            // The ad view was added after the overlay, so the overlay is raised back on top.
            statusView?.bringToFront()
        }
    }

    private val lifecycleObserver: DefaultLifecycleObserver =
        object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                // Sets the shared flag that stops first-show timing; nothing here resets it to
                // false.
                wasPaused = true
                adView?.pause()
            }

            override fun onResume(owner: LifecycleOwner) {
                adView?.resume()
            }
        }

    fun setInHouseViewDarkTheme(darkTheme: Boolean) {
        inHouseDarkTheme = darkTheme
        inHouseView?.setDarkTheme(darkTheme)
    }

    private val adListener: AdListener2 = object : AdListener2 {
        override fun onAdRequested() {
            // Zero for the first request; requests at 10000 ms and 40000 ms give 30000.
            val timeSinceLastRequest =
                if (previousRequestTime != 0L) System.currentTimeMillis() - previousRequestTime else 0L
            previousRequestTime = System.currentTimeMillis()
            logEvent(
                buildEvent("BannerAdsRequest") {
                    AdRequestEvent(
                        bannerConfiguration.id,
                        bannerConfiguration.adRefreshIntervalSeconds,
                        timeSinceLastRequest,
                    ).invoke(this)
                },
            )

            // The request start and load flag are recorded only until the first report or pause,
            // so they pair with the one-time first-show event.
            if (!wasPaused) {
                requestStartTime = System.currentTimeMillis()
                lastLoadFlag = LoadPolicy.shouldLoad()
            }
            statusView?.setStatus(StatusView.Status.REQUESTING, null)
            loadListener?.onAdRequested()
        }

        override fun onAdLoaded(provider: String) {
            // showAd may defer the actual reveal.
            showAd(this@BannerAdContainer, provider)
            loadListener?.onAdLoaded(provider)
        }

        override fun onAdFailedToLoad(code: Int?, message: String?) {
            logEvent(buildEvent("BannerAdsFail") { AdErrorEvent(bannerConfiguration.id, code, message).invoke(this) })
            statusView?.setStatus(StatusView.Status.FAILED, null)
            loadListener?.onAdFailedToLoad(code, message)
        }

        override fun onAdClicked(provider: String) {
            logEvent(
                CustomEvent(
                    "BannerAdsClick",
                    EventParam("provider", provider),
                    EventParam("type", AdTypes.typeOf(bannerConfiguration.id)),
                ),
            )
            loadListener?.onAdClicked(provider)
        }
    }

    /**
     * Visibility checks use the container argument, while the views and timers used are this
     * instance's own.
     */
    internal fun showAd(container: BannerAdContainer, provider: String) {
        val adView: View? = this.adView?.view

        // we postpone ad showing if inHouse view is showing and its interval has not yet elapsed
        val shownAt = shownAt
        // If the in-house banner has been up for less than the interval, a task is posted for the
        // remaining time and nothing is logged yet; for example, 1.5 s elapsed gives a 2500 ms
        // delay.
        if (inHouseView != null && shownAt != null) {
            val elapsed = shownAt.elapsedNow()
            if (elapsed < inHouseInterval) {
                postDelayed(
                    BannerAdObserverTask(this, provider),
                    (inHouseInterval - elapsed).inWholeMilliseconds,
                )
                statusView?.setStatus(
                    StatusView.Status.SHOWING,
                    "InHouse, delayed $provider"
                )
                return
            } else {
                // Once the interval has passed, the in-house view is removed so the network ad
                // beneath it can be seen.
                removeView(inHouseView!!.view)
                inHouseView = null
            }
        }

        if (adView != null && adView.visibility != VISIBLE) {
            adView.visibility = VISIBLE
        }

        // Like the request interval: zero on the first show, otherwise milliseconds since the
        // previous show of any container.
        val timeSinceLastShown =
            if (previousShowTime != 0L) System.currentTimeMillis() - previousShowTime else 0L
        previousShowTime = System.currentTimeMillis()

        val showEvent = AdEventFactory.createShowEvent(timeSinceLastShown, bannerConfiguration.id, provider)
        logEvent(showEvent)

        // The show event is already logged; only the shown report waits for the container to
        // become visible.
        if (container.visibility != VISIBLE) {
            pendingShow = true
            pendingReason = provider
        } else {
            reportAdShown(provider)
        }
    }

    /**
     * The first-show event carries the time since requestStartTime; a request at 5000 ms and a
     * show at 6200 ms report 1200.
     */
    private fun reportAdShown(provider: String) {
        val event = AdEventFactory.createAdShownEvent(
            bannerConfiguration.adRefreshIntervalSeconds,
            bannerConfiguration.id,
            provider,
            placement,
        )
        logEvent(event)

        if (!wasPaused) {
            // Setting the flag here means the first-show event is logged at most once across all
            // containers.
            wasPaused = true

            val reportedTime = System.currentTimeMillis() - requestStartTime
            val firstShowEvent = AdEventFactory.createFirstAdShownEvent(reportedTime, lastLoadFlag)
            logEvent(firstShowEvent)
        }

        statusView?.setStatus(StatusView.Status.SHOWING, provider)
    }


    /**
     * When not attached, waits for attach, then a post, then the next global layout before
     * creating the ad view, because creation needs the measured width. When already attached, it
     * waits for lifecycle start instead, or does nothing if no lifecycle is known. Each listener
     * removes itself, so the ad view is created once per call.
     */
    fun showWhenAttached() {
        if (inHouseConfiguration.postponeInHouseAdShowing()) {
            loadInHouseAd()
        }

        if (!isAttachedToWindow) {
            addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                        post {
                            // the ad view needs the measured width, so wait for the next layout
                            viewTreeObserver.addOnGlobalLayoutListener(
                                object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        addAdView()
                                    }
                                },
                            )
                        }
                    }

                    // Detaching before any attach callback fires drops the listener, so no ad view
                    // is created.
                    override fun onViewDetachedFromWindow(v: View) {
                        removeOnAttachStateChangeListener(this)
                    }
                },
            )
            return
        }

        val lifecycle = lifecycle ?: return
        lifecycle.addOneshotStartObserver { addAdView() }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer forwards pause and resume to the ad controller.
        lifecycle = findViewTreeLifecycleOwner()?.lifecycle?.also { it.addObserver(lifecycleObserver) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = null
        inHouseView = null
        separatorView = null
        // The listener is cleared before destroy so that late callbacks cannot reach this
        // container.
        adView?.setListener(null)
        adView?.destroy()
        adView = null
        // Removing all callbacks stops the debug refresh chain.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is forced to the ad height for this width plus the separator, so space is
        // reserved before any ad loads; for example, 150 + 2 gives exactly 152 px.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = bannerConfiguration.getAdHeight(
            context,
            width,
        ) + containerConfiguration.separatorHeightPx
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only changes to this view's own visibility are handled, not changes to its ancestors.
        if (changedView == this) {
            adView?.notifyVisibilityChanged(visibility == VISIBLE)

            if (visibility == VISIBLE && pendingShow) {
                // Emits the shown report that was deferred while the container was hidden.
                reportAdShown(pendingReason ?: "")
                pendingShow = false
                pendingReason = null
            }
        }
    }

    fun setBannerLoadListener(listener: AdListener2?) {
        loadListener = listener
    }

    fun setPlacement(placement: String?) {
        this.placement = placement
        adView?.setPlacement(placement)
    }

    companion object {
        /**
         * Delegates to the instance method, passing the container as both receiver and argument.
         */
        fun showAd(container: BannerAdContainer, provider: String) = container.showAd(container, provider)

        /**
         * These fields are static state shared by every container, not per-instance state.
         */
        private var lastLoadFlag = false
        private var wasPaused = false
        private var previousRequestTime: Long = 0
        private var previousShowTime: Long = 0
        private var requestStartTime: Long = 0
    }
}
