/*
 * Hosts the subscription screen. The config from its intent sets night mode, theme and
 * orientation, then a SubscriptionFragment is put in the container with that config as its
 * "config" argument. Closing posts closed and dismissed events, and activity results are passed on
 * to the fragment in the container.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.commit
import androidx.core.os.bundleOf
import com.zenrolio.foundation.android.BaseActivity
import event.bus.EventBus
import app.subscription.OpenSubscriptionEvent
import events.SubscriptionClosedEvent
import events.SubscriptionDismissedEvent

internal class SubscriptionActivity : BaseActivity(R.layout.activity_subscription) {

    /**
     * Read on first access, which is the first line of onCreate, so a missing extra fails there.
     */
    private val config by lazy {
        IntentConfigProvider(this, CONFIG_KEY)()
    }

    /**
     * Both events are posted on every finish call, before the activity closes.
     */
    override fun finish() {
        EventBus.trackEvent(SubscriptionClosedEvent)
        EventBus.trackEvent(SubscriptionDismissedEvent)
        super.finish()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These run before super.onCreate so the first inflation already uses them; a null
        // isDarkTheme leaves the night mode unchanged.
        config.isDarkTheme?.let { isDark ->
            val mode = if (isDark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            delegate.localNightMode = mode
        }

        setTheme(config.theme)

        if (config.isPortraitLocked) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        super.onCreate(savedInstanceState)

        // Only a fresh start logs the open and adds the fragment; after recreation the fragment
        // manager restores the fragment, so neither is repeated.
        if (savedInstanceState == null) {
            EventBus.trackEvent(OpenSubscriptionEvent(config.type))

            supportFragmentManager.commit {
                replace(R.id.container, SubscriptionFragment().apply { arguments = bundleOf("config" to this@SubscriptionActivity.config) })
            }
        }
    }

    companion object {
        private const val CONFIG_KEY = "KEY_CONFIG"
    }
}
