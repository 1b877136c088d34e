/*
 * Shows a star-rating screen that is configured by a RatingConfig carried in its launch intent.
 * The screen takes one of two forms: a dialog with rounded top corners, or a full screen. onCreate
 * applies the config's night mode and theme, picks the layout and wires the click listeners. It
 * also restores currentRating and, only when no rating exists yet, starts an intro animation job.
 * showRatingState cancels that job and switches the views to the texts, icon and store name for
 * the chosen rating. The companion's showRatingDialog decides from stored values, connectivity and
 * RatingDecider whether to launch the screen, and records the show. RatingContract builds the
 * launch intent.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import analytics.Analytics2
import ratingevents.RatingEvents
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.dynamicanimation.animation.SpringAnimation
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.components.RedistButton
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import connectivity.ConnectionType
import app.logging.logEvent
import app.haptics.ClickFeedbackControl
import insets.ViewInsets
import rating.RatingCompletionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.ConnectivityHolder
import rating.AnimateOutCallback
import rating.BackClickListener
import rating.ImageClickListener
import app.rating.IntroAnimationCoroutine
import app.rating.LayoutTranslationListener
import rating.PrimaryClickListener
import rating.RatingConfigProvider
import app.rating.RatingDecider
import app.rating.RatingStateStore
import rating.RatingUserChoice
import rating.SecondaryClickListener
import rating.StarPostRunnable
import app.rating.WindowInsetsPadder
import rating.StarClickListener
import providers.throwMissingProvider
import store.Store
import theme.ThemeAttributes
import font.FontFamilies
import font.FontLoader
import kotlin.math.roundToInt

class EmpowerRatingScreen : BaseActivity() {

    /**
     * Holds the intro animation job. It is set only in onCreate and cancelled by showRatingState,
     * and stays null when skipStars is set or a rating was restored.
     */
    var ratingJob: Job? = null

    val primaryColor by lazy {
        ThemeAttributes.resolveColor(this, R.attr.rate_app_star_rating_selected_colorOrange)
    }

    val secondaryColor by lazy {
        ThemeAttributes.resolveColor(this, R.attr.rate_app_star_rating_selected_colorGold)
    }

    /**
     * Holds the number of stars chosen, or RatingUtils.NONE when nothing is chosen.
     * showRatingState uses it as a count with take and takeLast, and onSaveInstanceState stores it
     * under "CURRENT_RATING".
     */
    var currentRating: Int = RatingUtils.NONE

    /**
     * Resolved in star1 to star5 order, so index i is star i+1. showRatingState relies on this
     * order to colour the first currentRating stars. Like every view lazy here, it must first be
     * read after setContentView, or requireViewById throws.
     */
    val starViews: List<StarView> by lazy(LazyThreadSafetyMode.NONE) {
        val decorView = window.decorView
        intArrayOf(
            R.id.rate_app_star1,
            R.id.rate_app_star2,
            R.id.rate_app_star3,
            R.id.rate_app_star4,
            R.id.rate_app_star5
        ).map { ViewCompat.requireViewById<StarView>(decorView, it) }
    }

    /**
     * Refers to the same view as the last entry of starViews. It is collapsed only when all five
     * stars are chosen and skipStars is off.
     */
    private val lastStar by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<StarView>(this, R.id.rate_app_star5)
    }

    internal val emojiView by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<ImageView>(this, R.id.rate_app_dialog_emoji_icon)
    }

    internal val titleView by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<TextView>(this, R.id.rate_app_dialog_text_header)
    }

    internal val subtitleView by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<View>(this, R.id.rate_app_dialog_text_subheader)
    }

    val primaryButton by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<RedistButton>(this, R.id.rate_app_dialog_text_button)
    }

    private val secondaryButton by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<RedistButton>(this, R.id.rate_app_dialog_text_delay_button)
    }

    internal val footerView by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<View>(this, R.id.rate_app_dialog_footer_one_button)
    }

    val rootView by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<View>(this, R.id.rate_app_container)
    }

    private val counterView by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<TextView>(this, R.id.rate_app_dialog_text_loved_counter)
    }

    private val countView by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<TextView>(this, R.id.rate_app_count_view)
    }

    private val subtextView by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<TextView>(this, R.id.rate_app_count_subtext_view)
    }

    private val imageView by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<ImageView>(this, R.id.rate_app_dialog_rating_stars_icon)
    }

    /**
     * Throws if the intent has no KEY_CONFIG extra. The cast also fails if the extra is a
     * different Parcelable type. Because onCreate reads this before super.onCreate, the screen
     * must be started with an intent from RatingContract.createIntent.
     */
    val config: RatingConfig by lazy {
        if (!intent.hasExtra("KEY_CONFIG")) {
            throw IllegalStateException("Intent does not contain a value with the key: KEY_CONFIG.")
        }
        IntentCompat.getParcelableExtra(intent, "KEY_CONFIG", Parcelable::class.java) as RatingConfig
    }

    /**
     * Wraps the persisted rating settings from the config; the companion builds its own instances
     * from the same settings.
     */
    val ratingState: RatingStateStore by lazy(LazyThreadSafetyMode.NONE) { RatingStateStore(config.settings) }

    /**
     * Used here only to apply the config's light status bar and navigation bar preferences.
     */
    private val dialogHelper = ClickFeedbackControl()

    override fun goEdgeToEdge() {
        // Both bars are transparent. SystemBarStyle.auto chooses light or dark bar icons from the
        // current night mode.
        val style = SystemBarStyle.auto(android.graphics.Color.TRANSPARENT, android.graphics.Color.TRANSPARENT)
        enableEdgeToEdge(style, style)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are set before super.onCreate so that the first inflation resolves
        // attributes with them. A null isDarkTheme leaves the delegate's night mode untouched.
        config.isDarkTheme?.let {
            delegate.localNightMode = when (it) {
                true -> AppCompatDelegate.MODE_NIGHT_YES
                false -> AppCompatDelegate.MODE_NIGHT_NO
            }
        }

        setTheme(config.themeResId)

        // Orientation lock is skipped on Android 8.0
        if (config.lockPortrait && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        super.onCreate(savedInstanceState)

        // The dialog layout is used only when isDialogStyle holds. For example, a dialogStyle
        // config shown in landscape gets the full-screen layout.
        val rateAppContainer = R.layout.empower_dialog_rating_screen.takeIf { isDialogStyle }
            ?: R.layout.empower_portrait_fill_rating_screen

        setContentView(rateAppContainer)

        val lightStatusBar = config.lightStatusBar
        val lightNavigationBar = config.lightNavigationBar

        dialogHelper.applyPreferences(this, lightStatusBar, lightNavigationBar)

        // A transparent window background lets only the rounded surface drawn on rootView show.
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // On API 26 and above, the dialog form forces dark navigation bar icons, overriding the
        // lightNavigationBar preference applied just above.
        if (isDialogStyle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
        }

        ActivityCompat.requireViewById<View>(this, R.id.rate_app_back_button)
            .setOnClickListener(BackClickListener(this))

        // Resolves the theme's fontFamily in three ways. An unset attribute gives
        // Typeface.DEFAULT. A font resource id loads that font, and checkNotNull throws if it
        // cannot be loaded. Otherwise the attribute's string is used as a family name.
        val typedValue = TypedValue()
        ThemeAttributes.resolveAttribute(this, android.R.attr.fontFamily, typedValue)
        val typeface = if (typedValue.type == TypedValue.TYPE_NULL) {
            Typeface.DEFAULT
        } else {
            val resourceId = typedValue.resourceId
            if (resourceId != 0) {
                checkNotNull(ResourcesCompat.getFont(this, resourceId))
            } else {
                Typeface.create(typedValue.string.toString(), Typeface.NORMAL)
            }
        }
        counterView.typeface = FontLoader.create(this, typeface, FontFamilies.DEFAULT)
        counterView.setText(config.texts.default.titleRes)

        if (!config.showSubtext) {
            subtextView.visibility = View.GONE
        }

        if (!config.showSubtitle) {
            subtitleView.visibility = View.GONE
        }

        primaryButton.text = getString(config.texts.default.buttonRes)

        // An actionButtonRes of 0 means no secondary button, so its visibility stays as the layout
        // declares.
        if (config.actionButtonRes != 0) {
            secondaryButton.visibility = View.VISIBLE
            secondaryButton.text = getString(config.actionButtonRes)
            secondaryButton.setOnClickListener(SecondaryClickListener(this, 0))
        }

        ActivityCompat.requireViewById<ImageView>(this, R.id.rate_app_text_close_button).apply {
            visibility = if (config.showCloseButton) View.VISIBLE else View.GONE
            setOnClickListener(ImageClickListener(this@EmpowerRatingScreen))
        }

        // A saved rating wins. On a fresh start, skipStars preselects 5 stars; otherwise there is
        // no rating, which also holds when the saved bundle lacks the key.
        currentRating = savedInstanceState?.getInt("CURRENT_RATING", RatingUtils.NONE)
            ?: if (config.skipStars) {
                5
            } else {
                RatingUtils.NONE
            }

        // The primary button stays disabled until a rating exists.
        primaryButton.isEnabled = !RatingUtils.areEqual(currentRating, RatingUtils.NONE)
        primaryButton.setOnClickListener(PrimaryClickListener(this))

        if (config.showImage) {
            imageView.setImageResource(config.texts.default.iconRes)
        } else {
            imageView.visibility = View.GONE
            emojiView.visibility = View.GONE
        }

        // With skipStars, the rating state is shown at once and the stars get no click listeners.
        // Otherwise a rating restored after recreation is shown again without the intro animation.
        if (config.skipStars) {
            showRatingState()
        } else {
            for (star in starViews) {
                star.setOnClickListener(StarClickListener(this, 1))
            }

            if (savedInstanceState != null && !RatingUtils.areEqual(currentRating, RatingUtils.NONE)) {
                showRatingState()
            }
        }

        rootView.isClickable = true
        // Corner radius is 16dp, converted with the system display metrics rather than the
        // activity's resources. Only the top corners are rounded in the dialog form, and all four
        // in the full form.
        rootView.background = MaterialShapeDrawable(ShapeAppearanceModel.builder().apply {
            if (isDialogStyle) {
                setTopLeftCorner(
                    CornerFamily.ROUNDED, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                    )
                )

                setTopRightCorner(
                    CornerFamily.ROUNDED, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                    )
                )
            } else {
                setAllCorners(
                    CornerFamily.ROUNDED, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                    )
                )
            }
        }.build()).apply {
            fillColor = ThemeAttributes.resolveColorStateList(this@EmpowerRatingScreen, R.attr.colorSurface)
        }

        if (isDialogStyle) {
            // In the dialog form, the first child of the content frame gets a global layout
            // listener; animateOut moves this same view.
            val content = ActivityCompat.requireViewById<View>(this, android.R.id.content)
            val contentView = (content as ViewGroup).getChildAt(0)
            contentView.viewTreeObserver.addOnGlobalLayoutListener(LayoutTranslationListener(contentView, this))
        }

        if (isDialogStyle) {
            // Insets padding on rootView applies only to the dialog form.
            ViewInsets.applyInsetsListener(rootView, WindowInsetsPadder(0))
        }

        // A full-screen landscape layout limits rate_container to 500dp width. The !! throws if
        // that layout lacks the view.
        if (!isDialogStyle && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<ConstraintLayout>(R.id.rate_container)!!.maxWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 500F, Resources.getSystem().displayMetrics
            ).roundToInt()
        }

        // Intro animation runs only while no rating has been chosen yet
        if (!config.skipStars && RatingUtils.areEqual(currentRating, RatingUtils.NONE)) {
            // The completion handler runs both when the animation finishes and when
            // showRatingState cancels the job.
            ratingJob = lifecycleScope.launch { IntroAnimationCoroutine(this@EmpowerRatingScreen).invokeSuspend() }.apply {
                invokeOnCompletion(RatingCompletionHandler(this@EmpowerRatingScreen, 1))
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        animateOut()
    }

    /**
     * In the dialog form, a spring moves the content's first child down by rootView's height, and
     * AnimateOutCallback receives the end of that animation. The full form finishes at once and
     * uses the slide animations as the transition.
     */
    fun animateOut() {
        if (isDialogStyle) {
            val height = rootView.height.toFloat()

            val content = ActivityCompat.requireViewById<View>(this, android.R.id.content)
            val dialog = (content as ViewGroup).getChildAt(0)

            val animation = SpringAnimation(dialog, DynamicAnimation.TRANSLATION_Y)
            animation.addEndListener(AnimateOutCallback(this, 0))

            animation.animateToFinalPosition(height)
        } else {
            finish()
            overridePendingTransition(R.anim.empower_slide_up_anim, R.anim.empower_slide_down_anim)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored so that recreation, for example after a rotation, restores the chosen rating.
        outState.putInt("CURRENT_RATING", currentRating)
        super.onSaveInstanceState(outState)
    }

    /**
     * Example with currentRating 3: stars 1 to 3 get a StarPostRunnable posted, and takeLast(5 -
     * 3) clears the colour filter of stars 4 and 5. The intro job is cancelled first so the
     * animation cannot overwrite this state.
     */
    fun showRatingState() {
        ratingJob?.cancel()
        counterView.visibility = View.INVISIBLE
        countView.visibility = View.VISIBLE

        if (config.showSubtext) {
            subtextView.visibility = View.VISIBLE
        }

        if (config.showImage) {
            imageView.visibility = View.INVISIBLE
            emojiView.visibility = View.VISIBLE
        }

        for (star in starViews.take(currentRating)) {
            star.post(StarPostRunnable(star, this, 0))
        }

        for (star in starViews.takeLast(starViews.size - currentRating)) {
            star.clearColorFilter()
        }

        if (currentRating == 5 && !config.skipStars) {
            lastStar.collapse()
        }

        // With skipStars the emoji always comes from the 5-star entry, whatever currentRating
        // holds.
        if (config.showImage) {
            if (!config.skipStars) {
                emojiView.setImageResource(config.texts.getIconRes(currentRating))
            } else {
                emojiView.setImageResource(config.texts.getIconRes(5))
            }
        }

        // A resource id of 0 for the rating leaves the current text in place; the same holds for
        // the subtext below.
        val countId = config.texts.getTitleRes(currentRating)
        if (countId != 0) {
            countView.setText(countId)
        }

        val subtextId = config.texts.getSubtitleRes(currentRating)
        if (subtextId != 0) {
            subtextView.setText(subtextId)
        }

        // A missing store_package extra gives null and reaches the "Unknown store!" branch, while a
        // package that matches no Store entry makes first throw NoSuchElementException.
        val store = config.intent.getStringExtra("store_package")?.let { pkg ->
            Store.entries.first { it.packageName == pkg }
        }

        // The store name is formatted into the rating's button string. Any store entry besides
        // these two throws.
        val storeName = when (store) {
            Store.GOOGLE_PLAY -> "Google Play"
            Store.APP_GALLERY -> "AppGallery"
            else -> throw IllegalStateException("Unknown store!")
        }

        primaryButton.text = getString(config.texts.getButtonRes(currentRating), storeName)
    }

    /**
     * Recomputed on every read from the current orientation, so landscape always takes the
     * full-screen path even if config.dialogStyle is true.
     */
    val isDialogStyle: Boolean
        get() = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && config.dialogStyle

    companion object {

        /** Turns the mark set when the store opened into the time spent in the store. */
        fun saveStoreTime(ratingState: RatingStateStore) {
            val store = ratingState.store
            if (store.contains("RATING_STORE_TIME_MARK")) {
                store.putLong(
                    "RATING_STORE_TIME",
                    System.currentTimeMillis() - store.getLongValue("RATING_STORE_TIME_MARK", 0L)
                )
                store.remove("RATING_STORE_TIME_MARK")
            }
        }

        /**
         * Records store time, then launches the rating screen for result unless multi-window mode,
         * missing connectivity or RatingDecider prevents it. After a launch it updates the show
         * counters.
         */
        fun showRatingDialog(
            activity: FragmentActivity,
            config: RatingConfig? = null
        ) {
            // An explicit config wins. Otherwise the application delegate must be a
            // RatingConfigProvider, and a failed cast or lookup goes to throwMissingProvider.
            val config = runCatching {
                config ?: (ApplicationDelegateBase.getInstance() as RatingConfigProvider).ratingConfig
            }.getOrElse { throwMissingProvider(RatingConfigProvider::class.java) }

            val ratingState = RatingStateStore(config.settings)
            val store = ratingState.store
            // A missing value reads as 0. An unknown value maps to NONE, so app_rated is "true"
            // only for RATE_APP.
            val choiceValue = store.getInt("RATING_USER_CHOICE", 0)
            val userChoice = RatingUserChoice.entries.firstOrNull { it.value == choiceValue }
            val isRated = (userChoice ?: RatingUserChoice.NONE) == RatingUserChoice.RATE_APP
            Analytics2.getInstance().getLogger().setCustomDimension("app_rated", if (isRated) "true" else "false")

            // Time spent in the store since the last rating redirect
            if (store.contains("RATING_STORE_TIME_MARK")) {
                val rating = ratingState.rating
                store.putLong(
                    "RATING_STORE_TIME",
                    System.currentTimeMillis() - store.getLongValue("RATING_STORE_TIME_MARK", 0L)
                )
                store.remove("RATING_STORE_TIME_MARK")
                // Does the same work as saveStoreTime, but also logs the stored time together with
                // the current rating.
                logEvent(RatingEvents.createStoreTimeEvent(rating, ratingState.storeTime))
            }

            // Multi-window mode stops here, after the store-time bookkeeping, so that bookkeeping
            // still happens.
            if (activity.isInMultiWindowMode) {
                return
            }

            val manager = ContextCompat.getSystemService(activity, ConnectivityManager::class.java)
                ?: throw IllegalStateException("The service ConnectivityManager could not be retrieved.")
            val connectivityManager = ConnectivityHolder(manager).connectivityManager
            // Failures while reading the network or its capabilities count as no connection.
            // Transports are tested in order, so a network with both CELLULAR and VPN counts as
            // CELLULAR.
            val network = runCatching { connectivityManager.activeNetwork }.getOrNull()
            val connection = if (network != null) {
                val capabilities = runCatching {
                    checkNotNull(connectivityManager.getNetworkCapabilities(network))
                }.getOrNull()
                when {
                    capabilities == null -> ConnectionType.UNDEFINED
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.CELLULAR
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> ConnectionType.BLUETOOTH
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.ETHERNET
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectionType.VPN
                    else -> ConnectionType.UNDEFINED
                }
            } else {
                ConnectionType.UNDEFINED
            }

            // When offline, the screen is skipped unless alwaysShow is set.
            if (connection == ConnectionType.UNDEFINED && !config.alwaysShow) {
                return
            }

            // A reason of -1 means no attempt value is stored.
            val (shouldShow, reason) = RatingDecider(config).decide()

            if (shouldShow) {
                if (reason != -1) {
                    RatingStateStore(config.settings).store.putInt("RATING_ATTEMPT", reason)
                }
                // 3669 is the request code of the rating screen
                activity.startActivityForResult(RatingContract.createIntent(activity, config), 3669)

                // Uses config.dialogStyle rather than isDialogStyle, so the slide animation
                // depends only on the config and not on orientation.
                if (!config.dialogStyle) {
                    activity.overridePendingTransition(R.anim.empower_slide_up_anim, R.anim.empower_slide_down_anim)
                }

                // The show count is logged before it is incremented, so the first show logs "0".
                logEvent(
                    RatingEvents.createShowEvent(
                        ratingState.rating,
                        store.getInt("RATING_SHOW_COUNT", 0).toString()
                    )
                )

                // These values are written only after a launch and feed later calls to
                // showRatingDialog through the same store.
                store.putBoolean("RATING_SCREEN_DISPLAYED", true)
                store.putInt("RATING_SHOWN_LAUNCH_NUMBER", ApplicationDelegateBase.getInstance().settings.launchCount)
                store.putInt("RATING_SHOW_COUNT", store.getInt("RATING_SHOW_COUNT", 0) + 1)
                store.putLong("RATING_SHOWN_DATE", System.currentTimeMillis())
            }
        }
    }

    /**
     * Maps the screen's result to a Boolean. Only RESULT_OK gives true; cancellation and any other
     * code give false.
     */
    class RatingContract : ActivityResultContract<RatingConfig, Boolean>() {

        override fun createIntent(context: Context, input: RatingConfig): Intent = Companion.createIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK

        companion object {
            /**
             * Builds an explicit intent for this activity with the config under KEY_CONFIG, which
             * is the key the config property reads.
             */
            fun createIntent(context: Context, input: RatingConfig): Intent =
                Intent(null, null, context, EmpowerRatingScreen::class.java).apply {
                    putExtra("KEY_CONFIG", input)
                }
        }
    }
}
