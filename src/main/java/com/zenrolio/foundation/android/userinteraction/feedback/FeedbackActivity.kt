/*
 * Runs a multi-stage feedback flow: start() resolves a FeedbackConfig and either opens an email
 * draft or launches this activity with the config in its intent. onCreate applies the config's
 * theme, night mode and orientation, then shows the first stage, a QuestionStage whose menu items
 * are filtered by the config. The Next button reads stageId to close the screen, launch the
 * purchase or rating screen, or push another FeedbackFragment onto the back stack. submitFeedback
 * checks connectivity and runs FeedbackSubmitTask on a background thread, and onSubmitResult then
 * closes with a result or shows a temporary popup. EventBus carries the opened, sent and
 * back-pressed events, and subscribeToEventBuss feeds dialog clicks back in.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import event.bus.EventBus
import callbacks.EmailLauncher
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityFeedbackBinding
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import app.events.EventParam
import app.events.ParametrizedEvent
import feedback.BackPressedEvent
import app.feedback.FeedbackBranchLambda
import app.feedback.FeedbackConfigProvider
import app.feedback.FeedbackInputLambda
import feedback.FeedbackOpenedEvent
import app.feedback.FeedbackPaddingListener
import app.feedback.FeedbackReport
import feedback.FeedbackSentEvent
import app.feedback.FeedbackSubmitTask
import app.feedback.FragmentAttachListener
import app.feedback.PurchaseResultCallback
import app.feedback.ResultCallback
import app.feedback.ValueCallback
import app.haptics.ClickFeedbackControl
import ui.insets.WindowInsetsHelper
import app.keyboard.resize.KeyboardResizeAnimation
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import app.logging.logEvent
import network.InternetChecker
import providers.throwMissingProvider
import rating.RatingConfigProvider
import app.viewbinding.ActivityViewBinder
import app.viewbinding.LifecycleOwnerProperty

class FeedbackActivity : BaseActivity(R.layout.activity_feedback) {

    /**
     * Registered in the initializer so the listener is in place before any fragment is attached,
     * including fragments restored from saved state.
     */
    init {
        supportFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this))
    }

    /**
     * Both launchers are field initializers because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    private val purchaseLauncher = registerForActivityResult(
        PurchaseActivity.PurchaseContract(),
        PurchaseResultCallback(this),
    )

    private val ratingLauncher = registerForActivityResult(
        EmpowerRatingScreen.RatingContract(),
        ResultCallback(this),
    )

    /**
     * Uses RootViewLocator with -1, so the binding wraps the first child of the content frame
     * rather than a view looked up by id.
     */
    val binding: ActivityFeedbackBinding by LifecycleOwnerProperty(
        BindingFactory(
            ActivityViewBinder(ActivityFeedbackBinding::class.java, RootViewLocator(-1, this))
        )
    )

    /**
     * Starts at -1, which is also the key of the first question stage in feedbackConfig.stages.
     * onNextClicked compares it with menu string resource ids and otherwise uses it as a stage
     * key.
     */
    var stageId = -1
    var summary = ""
    /**
     * A non-blank value sets zendesk_with_email to true in the success result.
     */
    var email = ""

    /**
     * The config start() put under KEY_CONFIG (the application's, or the one given, such as the
     * rating screen's with the rating). NONE skips locking, so the first read must happen on the
     * main thread, as onCreate does.
     */
    val feedbackConfig: FeedbackConfig by lazy(LazyThreadSafetyMode.NONE) {
        // The double-bang throws NullPointerException when the intent has no KEY_CONFIG extra, for
        // example when the activity is started without start().
        IntentCompat.getParcelableExtra(intent, "KEY_CONFIG", FeedbackConfig::class.java)!!
    }

    val clickFeedback = ClickFeedbackControl()

    val branchCallback = FeedbackBranchLambda(this)
    val inputCallback = FeedbackInputLambda(this, 0)
    val valueCallback = ValueCallback(this, 0)

    /**
     * Every call to this override emits FeedbackSentEvent and reports RESULT_OK with no data,
     * including the back-to-app item and the PRIMARY dialog button.
     */
    override fun finish() {
        EventBus.emit(FeedbackSentEvent)
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * On success this calls super.finish() directly and skips this class's finish(), so
     * FeedbackSentEvent is emitted once and the intent with its extras is not replaced by a bare
     * RESULT_OK.
     */
    fun onSubmitResult(isSent: Boolean) {
        // Hides the container that submitFeedback made visible while the task ran.
        binding.container.visibility = View.GONE
        if (isSent) {
            EventBus.emit(FeedbackSentEvent)
            val intent = Intent().apply {
                putExtra("zendesk_ticket_sent", true)
                putExtra("zendesk_with_email", email.isNotBlank())
            }
            setResult(Activity.RESULT_OK, intent)
            super.finish()
        } else {
            binding.container.visibility = View.GONE
            showPopup(R.string.failed_to_send_feedback)
        }
    }

    /**
     * Three menu ids leave the flow: back-to-app closes, buy launches the purchase screen and
     * rate-us launches the rating screen with the feedback theme. Any other id opens the stage
     * stored under that key.
     */
    fun onNextClicked() {
        when (stageId) {
            R.string.back_to_application_item -> finish()
            R.string.buy_item ->
                purchaseLauncher.launch(feedbackConfig.purchaseConfig)

            R.string.rate_us -> {
                val app = application as RatingConfigProvider
                ratingLauncher.launch(
                    app.ratingConfig.copy(
                        isDarkTheme = feedbackConfig.isDarkTheme,
                    )
                )
            }

            else -> {
                // A rating of -1 means the config carried no rating, so the rating event is logged
                // only when a rating came in.
                if (feedbackConfig.rating != -1) {
                    logEvent(
                        ParametrizedEvent(
                            "RatingWriteFeedbackShow",
                            EventParam.of(feedbackConfig.rating, "rating")
                        )
                    )
                }
                // getValue throws NoSuchElementException when stageId is not a key in stages.
                val stage = feedbackConfig.stages.getValue(stageId)
                showFragment(FeedbackFragment.newInstance(stage, feedbackConfig.sendToZendesk))
                binding.button.isEnabled = false
            }
        }
    }

    /**
     * Only the first stage passes isSingleStage as true. It is kept off the back stack, so a back
     * press there has no transaction to pop and goes on to the activity.
     */
    private fun showFragment(fragment: FeedbackFragment, isSingleStage: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!isSingleStage) {
            transaction.addToBackStack(null)
        }
        transaction.replace(R.id.fragment_container, fragment, null)
        transaction.commit()
    }

    /**
     * Connectivity is checked first; with no connection the method only shows a popup and sends
     * nothing.
     */
    fun submitFeedback(text: String) {
        if (!InternetChecker.isInternetConnected()) {
            showPopup(R.string.no_internet_connection)
            return
        }

        binding.container.visibility = View.VISIBLE
        // The task gets this activity and the text and runs on a new plain thread, off the main
        // thread.
        thread { FeedbackSubmitTask(this, text)() }
    }

    /**
     * Hides the keyboard for the focused view, or for the content view when nothing has focus,
     * before the default back handling runs.
     */
    override fun onBackPressed() {
        binding.button.isEnabled = false
        val focus = currentFocus ?: ActivityCompat.requireViewById<View>(this, android.R.id.content)
        WindowInsetsControllerCompat(window, focus).hide(WindowInsetsCompat.Type.ime())
        // An empty back stack means this press leaves the first stage, so BackPressedEvent is
        // emitted only in that case.
        if (supportFragmentManager.backStackEntryCount == 0) {
            EventBus.emit(BackPressedEvent)
        }
        super.onBackPressed()
    }

    /**
     * Night mode, theme and orientation are set before super.onCreate. A null isDarkTheme leaves
     * the default night mode unchanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        feedbackConfig.isDarkTheme?.let {
            delegate.localNightMode =
                if (it) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        }
        setTheme(feedbackConfig.theme)
        // Portrait is locked when the config asks for it, and also whenever sendToZendesk is set.
        if (feedbackConfig.forcePortraitOrientation || feedbackConfig.sendToZendesk) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so FeedbackOpenedEvent is emitted once per opening and the
        // fragment manager restores the fragment that was shown.
        if (savedInstanceState == null) {
            EventBus.emit(FeedbackOpenedEvent)
        }
        with(feedbackConfig) {
            clickFeedback.applyPreferences(this@FeedbackActivity, isVibrationEnabled, isSoundEnabled)
        }
        binding.button.setOnClickListener { onNextClicked() }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        WindowInsetsHelper.applyInsetsListener(binding.root, FeedbackPaddingListener())
        if (savedInstanceState == null) {
            // A single-stage config shows its first stage directly. Otherwise the stage under key
            // -1 must be a QuestionStage, or the cast throws.
            val fragment = if (feedbackConfig.isSingleFeedbackStage) {
                val stage = feedbackConfig.stages.entries.first().value
                FeedbackFragment.newInstance(stage, feedbackConfig.sendToZendesk)
            } else {
                val originalStage =
                    feedbackConfig.stages.getValue(-1) as QuestionStage
                // Example: with withBackToAppItem false, no purchaseConfig and rating 4, the
                // back-to-app, buy and rate-us items are all dropped. With rating -1 and the other
                // two settings the same, rate-us stays.
                val filteredItems = originalStage.questionTextItemsRes.filter {
                    val shouldRemoveBackToApp = it ==
                            R.string.back_to_application_item && !feedbackConfig.withBackToAppItem
                    val shouldRemoveBuyItem = it ==
                            R.string.buy_item && feedbackConfig.purchaseConfig == null
                    val shouldRemoveRatingItem = it ==
                            R.string.rate_us && feedbackConfig.rating != -1
                    !(shouldRemoveBuyItem || shouldRemoveBackToApp || shouldRemoveRatingItem)
                }
                val stage =
                    QuestionStage(originalStage.stageTitleRes, filteredItems)
                FeedbackFragment.newInstance(stage, feedbackConfig.sendToZendesk)
            }
            showFragment(fragment, true)
        }

        KeyboardResizeAnimation.listen(this)
    }

    /**
     * Shows a non-focusable tooltip with the message near the bottom of the screen and removes it
     * after four seconds.
     */
    private fun showPopup(messageRes: Int) {
        val tooltipView = LayoutInflater.from(this).inflate(R.layout.keyboard_tooltip, null)
        tooltipView.findViewById<TextView>(R.id.associateToolbarTextView)!!.text =
            getString(messageRes)
        val popupWindow = PopupWindow(
            tooltipView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        popupWindow.animationStyle = android.R.style.Animation_Dialog
        // showAtLocation runs later on the UI thread through post. The y offset lifts the popup a
        // tenth of the decor height above the bottom, so a 2400 px tall decor view gives 240 px.
        window.decorView.post {
            popupWindow.showAtLocation(
                window.decorView,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                window.decorView.height / 10
            )
        }
        // Dismissal is scheduled when this method runs, not when the popup appears, so the 4000 ms
        // count starts before the popup shows.
        Handler(Looper.getMainLooper()).postDelayed({ popupWindow.dismiss() }, 4000L)
    }

    /**
     * Collects events in lifecycleScope, so collection stops with the activity. PRIMARY closes
     * through finish(), and SECONDARY returns focus to the input of the current FeedbackFragment,
     * if there is one.
     */
    fun subscribeToEventBuss() {
        // onEach comes before takeWhile, so the Dismissed event still passes through onEach before
        // collection ends.
        EventFlow(EventBus.sharedEventFlow).onEach { event ->
            when (event) {
                is InteractionDialog.InteractionEvent.Clicked ->
                    when (event.button) {
                        // Posting to the main looper makes finish() run after this collection step
                        // rather than inside it.
                        InteractionDialog.ButtonType.PRIMARY -> Handler(Looper.getMainLooper()).post { finish() }
                        InteractionDialog.ButtonType.SECONDARY -> {
                            val fragment =
                                supportFragmentManager.findFragmentById(R.id.fragment_container) as? FeedbackFragment
                            fragment?.inputView?.requestFocus()
                        }
                        else -> {}
                    }
                else -> {}
            }
        }
            // Stops listening once the dialog is dismissed
            .takeWhile { DialogEventFilter().accept(it) }
            .launchIn(lifecycleScope)
    }

    companion object {

        /**
         * Takes the config from the argument or from the application's FeedbackConfigProvider. It
         * then opens an email draft or launches this activity, and logs an analytics event in both
         * cases.
         */
        fun start(
            activity: FragmentActivity,
            feedbackConfig: FeedbackConfig? = null,
        ) {
            // Any failure in the lookup becomes throwMissingProvider, including an application
            // that is not a FeedbackConfigProvider, because the ClassCastException is caught by
            // runCatching.
            val config = runCatching {
                feedbackConfig
                    ?: (ApplicationDelegateBase.getInstance() as FeedbackConfigProvider).feedbackConfig
            }.getOrElse {
                throwMissingProvider(FeedbackConfigProvider::class.java)
            }

            // In email mode the activity is never started. The email subject label joins appLabel
            // and versionName with a hyphen.
            if (config.openEmailDirectly) {
                val report = FeedbackReport(
                    activity,
                    params = config.emailParams,
                    rating = config.rating
                )
                val label = "${report.appLabel}-${report.versionName}"
                val summnary = report.buildSummary()
                EmailLauncher.send(activity, config.appEmail, label, summnary)
            } else {
                val intent = Intent(activity, FeedbackActivity::class.java).apply {
                    putExtra("KEY_CONFIG", config)
                }
                // Callers that read the result match request code 5917. finish or onSubmitResult
                // sets the result.
                activity.startActivityForResult(intent, 5917, null)
            }

            // The logged event depends only on whether a rating came with the config: -1 gives
            // FeedbackScreenOpen, and any other value gives RatingSelectIssueShow with that
            // rating.
            val rating = config.rating

            if (rating == -1) {
                logEvent(ParametrizedEvent("FeedbackScreenOpen"))
            } else {
                logEvent(ParametrizedEvent("RatingSelectIssueShow", EventParam.of(rating, "rating")))
            }
        }
    }
}
