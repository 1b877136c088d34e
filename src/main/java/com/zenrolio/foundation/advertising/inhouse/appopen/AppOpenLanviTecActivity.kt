/*
 * Shows a full-screen promotion for another app, read from a parcelable config in the launching
 * intent, next to this app's own icon and label. The companion's show starts the activity and
 * stores the dismiss listener in a static field. finish runs that listener and then clears it, and
 * the install, remove-ads and continue paths all end in finish. Back presses are swallowed, so the
 * user leaves through install, remove ads, or the continue control, which becomes clickable only
 * after it has faded in. Show, click, close and remove-ads events are logged along the way.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.dynamicanimation.animation.DynamicAnimation
import app.animation.createSpringAnimation
import app.animation.doOnAnimationEnd
import app.fonts.FontFamilies
import app.fonts.loadTypeface
import app.launcher.launchActivity
import app.logging.logEvent
import app.referrer.getSourceCampaignReferrer
import app.store2.GooglePlayStoreIntent
import app.store2.PurchaseClient
import app.view.doOnGlobalLayout
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import com.zenrolio.foundation.advertising.inhouse.appopen.databinding.AppOpenLanviTecActivityBinding
import com.zenrolio.foundation.android.BaseActivity
import kotlin.time.Duration.Companion.milliseconds

class AppOpenLanviTecActivity : BaseActivity(R.layout.app_open_cross_promo_activity) {

    /**
     * Binds to the first child of android.R.id.content, the root of the inflated layout; it is
     * unsynchronized and first read after super.onCreate.
     */
    private val binding: AppOpenLanviTecActivityBinding by lazy(LazyThreadSafetyMode.NONE) { AppOpenLanviTecActivityBinding.bind(requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }

    /**
     * Throws IllegalArgumentException when the activity is started without a KEY_CONFIG extra, for
     * example when it is not launched through show.
     */
    private val config: AppOpenLanviTecConfig by lazy(LazyThreadSafetyMode.NONE) { requireNotNull(IntentCompat.getParcelableExtra(intent, KEY_CONFIG, AppOpenLanviTecConfig::class.java)) }

    /**
     * Clearing the listener after running it stops a second finish call from notifying twice.
     */
    override fun finish() {
        super.finish()
        dismissListener?.run()
        dismissListener = null
    }

    /**
     * Not calling super is what keeps back from closing the screen, so the lint warning is
     * suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back press is ignored on this screen.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Locks orientation to the current one before super.onCreate on every API level except 26.
        if (Build.VERSION.SDK_INT != 26)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        super.onCreate(savedInstanceState)

        val typeface = loadTypeface(this, FontFamilies.title)

        binding.appIcon.shapeAppearanceModel = binding.appIcon.shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(PixelConverter.toPixels(1, 18).toFloat())
            .build()
        binding.advertisementTextView.typeface = loadTypeface(this, FontFamilies.label)
        binding.appIcon.setImageResource(config.app.iconResId)
        binding.appName.setText(config.app.appNameResId)
        binding.appName.typeface = typeface
        binding.thisAppIcon.setImageDrawable(packageManager.getApplicationIcon(applicationInfo))
        // Falls back to an empty label when applicationInfo or getString fails, or when labelRes
        // is 0 because the label is not a resource.
        binding.thisAppName.text = runCatching { applicationInfo }.getOrNull()?.run {
            if (labelRes > 0) runCatching { getString(labelRes) }.getOrNull() else null
        }.orEmpty()
        binding.thisAppName.typeface = typeface

        if (config.app.featuresList.isNotEmpty()) {
            val featureLayout = binding.lanviTecFeatures
            val inflater = LayoutInflater.from(this)
            // Each feature string resource becomes one TextView; it is inflated with attachToRoot
            // false so that it gets the parent's layout params, then added explicitly.
            config.app.featuresList.forEach { stringResId ->
                val textView: TextView = inflater.inflate(
                    R.layout.app_open_cross_promo_feature,
                    featureLayout,
                    false
                ) as TextView
                textView.setText(stringResId)
                featureLayout.addView(textView)
            }
        }

        binding.installButton.setOnClickListener { onInstallClick(it) }

        // Reveals the continue button and fades out the progress indicator after a minimum delay
        binding.continueLayout.postDelayed(MIN_CLOSE_BUTTON_DELAY_TIME_MS.inWholeMilliseconds) {
            binding.continueToApp.isVisible = true
            binding.continueToApp.alpha = 0f
            val continueAnimation = createSpringAnimation(binding.continueToApp, DynamicAnimation.ALPHA)
            // The continue layout becomes clickable only when the fade-in ends, so a tap cannot
            // close the screen while the control is still invisible; a tap logs close and then
            // finishes.
            doOnAnimationEnd({
                binding.continueLayout.isClickable = true
                binding.continueLayout.isFocusable = true
                binding.continueLayout.setOnClickListener {
                    logEvent(AppOpenLanviTecEvents.close(this, config.app, config.showRemoveAds))
                    finish()
                }
            }, continueAnimation)
            continueAnimation.animateToFinalPosition(1f)
            // The progress indicator fades to 0 at the same time and is set to GONE once that
            // spring settles.
            val progressAnimation = createSpringAnimation(binding.progressIndicator, DynamicAnimation.ALPHA)
            doOnAnimationEnd({ binding.progressIndicator.visibility = View.GONE }, progressAnimation)
            progressAnimation.animateToFinalPosition(0f)
        }

        // Drops the feature list when it does not fit on the screen
        binding.root.doOnGlobalLayout {
            val features = binding.lanviTecFeatures
            if (features.bottom > binding.root.height) {
                features.isVisible = false
            }
        }

        // The remove-ads button appears only when the config asks for it and the device is in
        // portrait; otherwise removeAdsShow is not logged either.
        if (config.showRemoveAds &&
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            logEvent(AppOpenLanviTecEvents.removeAdsShow())

            binding.root.showRemoveAdsButton(true)
            binding.removeAdsText.setText(config.removeAdsText)
            binding.removeAdsText.typeface = typeface
            binding.removeAds.setOnClickListener { onRemoveAdsClick(it) }
        }

        // Logged on every onCreate, so a recreated activity logs show again.
        logEvent(AppOpenLanviTecEvents.show(this, config.app, config.showRemoveAds))
    }

    /**
     * Opens the Play Store page for the promoted appId with the source campaign referrer and a
     * fixed tag, logs the click, then finishes, which fires the dismiss listener.
     */
    private fun onInstallClick(view: View) {
        val referrer = getSourceCampaignReferrer(this)
        val intent = GooglePlayStoreIntent.createIntent(
            this@AppOpenLanviTecActivity,
            this@AppOpenLanviTecActivity.config.app.appId,
            referrer!!,
            "AppOpenLanviTec"
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        launchActivity(this, intent)
        logEvent(
            AppOpenLanviTecEvents.click(
                this,
                this.config.app,
                this.config.showRemoveAds
            )
        )
        finish()
    }

    /**
     * Hands off to the in-house upgrade flow with a source tag, then finishes this screen.
     */
    private fun onRemoveAdsClick(view: View) {
        logEvent(AppOpenLanviTecEvents.removeAdsClick())
        PurchaseClient.getInstance().inHouseConfiguration.onUpgradeRequested(this, "lanviTecAppOpen")
        finish()
    }

    companion object {
        const val KEY_CONFIG = "KEY_CONFIG"

        /**
         * Static, so only one pending listener exists at a time, and each show call replaces the
         * previous one.
         */
        private var dismissListener: Runnable? = null
        private val MIN_CLOSE_BUTTON_DELAY_TIME_MS = 1500L.milliseconds

        /**
         * startActivity only queues the launch, so the listener stored afterwards is already set
         * before the new activity can finish.
         */
        fun show(activity: Activity, config: AppOpenLanviTecConfig, dismissListener: Runnable? = null) {
            val intent = Intent(null, null, activity, AppOpenLanviTecActivity::class.java)
            intent.putExtra(KEY_CONFIG, config)
            activity.startActivity(intent)
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            this.dismissListener = dismissListener
        }
    }
}
