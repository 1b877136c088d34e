/*
 * Presents a purchase screen for one configured product and reports back to the caller whether it
 * was bought. Callers start it through launch or PurchaseContract, which put a PurchaseConfig into
 * the intent: the one given, or else the one from the application. onCreate applies the theme,
 * orientation and feedback settings, builds the feature list and wires the button and image to the
 * store's purchase flow. A BillingListener shows the price and logs outcomes; when a purchase
 * starts, it emits PurchasedEvent, sets purchased and finishes. finish attaches the purchased flag
 * and placement as an OK result.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog2.InsetsPaddingListener
import app.dialog2.ThemedDialogs
import app.events.EventParam
import app.events.ParametrizedEvent
import app.haptics.ClickFeedbackControl
import app.logging.logEvent
import app.screen.ScreenConfigFactory
import app.screen2.ScreenAspectRatio
import app.store.BillingListener
import app.store.ErrorType
import com.zenrolio.foundation.applicationmanagement.market.Product
import app.store.Sku
import app.store2.PurchaseClient
import providers.throwMissingProvider
import app.viewbinding.ActivityViewBinder
import app.viewbinding.LifecycleOwnerProperty
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityPurchaseBinding
import event.bus.EventBus
import ui.insets.WindowInsetsHelper
import java.util.Calendar

class PurchaseActivity : BaseActivity(R.layout.activity_purchase) {

    companion object {
        /**
         * Uses the activity-result API with request code 2546. The extras the caller receives are
         * the ones parseResult reads.
         */
        fun launch(activity: Activity, config: PurchaseConfig?) {
            activity.startActivityForResult(
                PurchaseContract.createIntent(activity, config),
                2546
            )
        }
    }

    class PurchaseContract : ActivityResultContract<PurchaseConfig?, Boolean>() {

        override fun createIntent(context: Context, input: PurchaseConfig?): Intent =
            Companion.createIntent(context, input)

        /**
         * Only an OK result with data can count as a purchase. A missing extra or any other result
         * code reads as false, so when finish runs the flag alone decides the outcome.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            if (resultCode == Activity.RESULT_OK && intent != null)
                intent.getBooleanExtra("com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED", false)
            else false

        companion object {
            fun createIntent(context: Context, config: PurchaseConfig?): Intent {
                // Fall back to the config provided by the application
                val purchaseConfig = runCatching {
                    // An explicit config wins. Otherwise the application delegate must be a
                    // PurchaseConfigProvider; a failed cast or any exception from the provider
                    // ends in throwMissingProvider.
                    config ?: (ApplicationDelegateBase.getInstance() as PurchaseConfigProvider).getPurchaseConfig()
                }.getOrElse { throwMissingProvider(PurchaseConfigProvider::class.java) }

                return Intent(null, null, context, PurchaseActivity::class.java).apply {
                    putExtra("KEY_CONFIG", purchaseConfig)
                }
            }
        }
    }

    /**
     * Binds to the first child of android.R.id.content, because the id -1 passed to ViewFinder
     * selects that branch.
     */
    private val binding: ActivityPurchaseBinding by LifecycleOwnerProperty(
        BindingFunction(ActivityViewBinder(ActivityPurchaseBinding::class.java, ViewFinder(-1, this)))
    )
    /**
     * Read lazily on first use in onCreate. The !! fails at once if the activity was started
     * without KEY_CONFIG, for example without going through createIntent.
     */
    private val config: PurchaseConfig by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra<PurchaseConfig>("KEY_CONFIG")!!
    }

    private val helper = ClickFeedbackControl()
    /**
     * Only onPurchaseStarted sets this flag to true, and finish reports it to the caller.
     */
    private var purchased = false
    private val createdAt = Calendar.getInstance().timeInMillis

    /** Opens the store's purchase flow for the configured product. */
    private fun startPurchase() {
        PurchaseClient.getInstance().client.launchPurchaseFlow(this, config.product)
    }

    /**
     * Every exit through finish returns RESULT_OK with the purchased flag and the placement.
     * Callers therefore tell a purchase from a dismissal by the flag, not by the result code.
     */
    override fun finish() {
        // Add results
        val intent = Intent()
        intent.putExtra(
            "com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED",
            purchased
        )
        intent.putExtra(
            "com.zenrolio.foundation.android.userinteraction.EXTRA_PLACEMENT",
            config.placement
        )

        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Override night theme if specified
        config.isDarkTheme?.let {
            // Night mode and theme are set before super.onCreate and before any view is reached
            // through binding. A null isDarkTheme leaves the night mode unchanged.
            delegate.localNightMode = when (it) {
                true -> AppCompatDelegate.MODE_NIGHT_YES
                false -> AppCompatDelegate.MODE_NIGHT_NO
            }
        }

        // Apply the configured theme
        setTheme(config.theme)

        if (config.forcePortrait)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        super.onCreate(savedInstanceState)

        helper.applyPreferences(this, config.vibrationEnabled, config.soundEnabled)

        // Apply window insets to the content container
        WindowInsetsHelper.applyInsetsListener(binding.container, InsetsPaddingListener(1))

        // Set onClick listeners for button and picture
        binding.button.setOnClickListener { helper.performClick(); startPurchase() }
        binding.image.setOnClickListener { helper.performClick(); startPurchase() }

        // Resize the picture, smaller when on smaller screens
        val screenConfig = ScreenConfigFactory.createScreenConfig(this)
        // Screens narrower than 600dp size the image by aspect ratio: 0.30 of the height from
        // twoToOne up, 0.25 from sixteenByNine, and 0.20 otherwise. Wider screens use 0.33.
        if (screenConfig.width.sizeInDp < 600) {
            val aspectRatio = screenConfig.aspectRatio

            binding.clipper.run {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    matchConstraintPercentHeight = when {
                        aspectRatio.value >= ScreenAspectRatio.twoToOne -> 0.30f
                        aspectRatio.value >= ScreenAspectRatio.sixteenByNine -> 0.25f
                        else -> 0.20f
                    }
                }
            }
        } else {
            binding.clipper.run {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    matchConstraintPercentHeight = 0.33f
                }
            }
        }

        // Build items
        val shortList = config.run {
            // The first and last items are always shown. The feature item is dropped only when its
            // title and summary are both blank, and a blank unlockDescription falls back to a
            // string formatted with the app name.
            listOfNotNull(
                PurchaseItem(getString(2131952153), getString(2131952154)),
                PurchaseItem(featureTitle, featureSummary)
                    .takeUnless { featureTitle.isBlank() && featureSummary.isBlank() },
                PurchaseItem(getString(2131952156), unlockDescription
                    .ifBlank { getString(2131952157, getString(appName)) })
            )
        }

        // In landscape, the optional footer gets one inflated row per item; otherwise the optional
        // list gets an adapter. When the needed view is absent from the layout, the items are not
        // shown.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val factory = LayoutInflater.from(this)
            binding.footer?.apply {
                for (item in shortList) {
                    factory.inflate(2131558513, this, false).apply {
                        findViewById<TextView>(R.id.title)!!.text = item.title
                        findViewById<TextView>(R.id.description)!!.text = item.description
                    }.also { this.addView(it) }
                }
            }
        } else {
            // Use a list adapter
            binding.list?.adapter = PurchaseItemsAdapter(shortList)

            // Apply the insets listener to the root view
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                // Passes the root view's insets to AddFromBottomWindowInsetsListener, only on the
                // non-landscape path.
                WindowInsetsHelper.applyInsetsListener(binding.root, AddFromBottomWindowInsetsListener())
            }
        }

        // Listen for billing events
        PurchaseClient.getInstance().addListener(this, object : BillingListener {
            override fun onSkusLoaded(skus: List<Sku>) {
                // Show the product price
                binding.title.text = skus.find { it.productId == config.product.productId }?.price ?: ""

                logEvent(ParametrizedEvent("PurchaseReadyToPurchase", EventParam("placement", config.placement)))
            }

            override fun onPurchaseFinished(
                error: ErrorType,
                message: String?,
                canceled: Boolean
            ) {
                when (error) {
                    // Purchase or query failures show a themed error dialog whose callback closes
                    // the screen.
                    ErrorType.FailedToPurchase, ErrorType.FailedToQuery -> {
                        logEvent(ParametrizedEvent("PurchaseOpenError", EventParam("placement", config.placement)))

                        // Show the error dialog
                        ThemedDialogs.showThemedDialog(
                            this@PurchaseActivity,
                            config.errorDialogTheme,
                            config.isDarkTheme,
                            config.vibrationEnabled,
                            config.soundEnabled
                        ) { finish() }
                    }
                    // Cancellations and connection failures are only logged, and the screen stays
                    // open.
                    ErrorType.PurchaseFlowCanceled, ErrorType.FailedToConnect -> {
                        logEvent(
                            ParametrizedEvent(
                                "PurchaseFailed",
                                EventParam(
                                    "error",
                                    if (error == ErrorType.PurchaseFlowCanceled) {
                                        // A user cancel is logged as user_cancel. Any other cancel
                                        // logs the message cut to 20 characters, and a connection
                                        // failure logs the full message.
                                        if (canceled)
                                            "user_cancel"
                                        else
                                            message?.take(20)
                                    } else message
                                ),
                                EventParam("product", config.product.productId),
                                EventParam("placement", config.placement)
                            )
                        )
                    }
                    else -> Unit
                }
            }

            // Handled as a success: it logs the event, emits PurchasedEvent with the placement,
            // and sets purchased before finish so the result carries true.
            override fun onPurchaseStarted(product: Product) {
                val productKey = product.productId

                logEvent(
                    ParametrizedEvent(
                        "PurchaseComplete",
                        EventParam("product", productKey),
                        EventParam("placement", config.placement)
                    )
                )

                EventBus.emit(
                    PurchasedEvent(
                        config.placement
                    )
                )

                // Apply purchased property
                purchased = true

                // Force the activity to finish
                finish()
            }
        })

        // Logged once per onCreate, after the listener is registered.
        logEvent(ParametrizedEvent("PurchaseOpen", EventParam("placement", config.placement)))
    }
}
