/*
 * Shows a subscription screen driven by a SubscriptionConfig2 passed as an intent extra. The
 * config is read lazily on first use and then decides night mode, theme and system bar styling,
 * all before the base class's onCreate. On a fresh launch, not a recreation, it announces the
 * screen on AppEventBus and places a SubscriptionFragment2 holding the same config. Closing sends
 * a finish event and then a closed event, and activity results are passed on to whatever fragment
 * fills the container.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.commit
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig2
import compat.ParcelableExtras
import eventbus.AppEventBus
import events.SubscriptionClosedEvent
import events.SubscriptionFinishEvent
import events.SubscriptionShownEvent
import intents.IntentStrings
import java.io.Serializable

class SubscriptionActivity2 : BaseActivity(R.layout.subscription_activity) {

    // Reads the required config extra, resolving the accessor from the config's type
    private val config by lazy {
        val key = KEY_CONFIG
        // A missing extra fails at once, on first access to config, rather than yielding a
        // default.
        if (!intent.hasExtra(key)) {
            throw IllegalStateException("Intent does not contain a value with the key: $key.")
        }
        val extras = intent
        val configClass = SubscriptionConfig2::class.java
        // Because configClass is fixed, the branch depends only on what SubscriptionConfig2
        // extends, and the first match wins; a type that is both Parcelable and Serializable would
        // take the Parcelable branch, since it is tested earlier.
        val value: Any? = when {
            Boolean::class.java.isAssignableFrom(configClass) -> extras.getBooleanExtra(key, false)
            Byte::class.java.isAssignableFrom(configClass) -> extras.getByteExtra(key, 0)
            Short::class.java.isAssignableFrom(configClass) -> extras.getShortExtra(key, 0)
            Char::class.java.isAssignableFrom(configClass) -> extras.getCharExtra(key, ' ')
            Int::class.java.isAssignableFrom(configClass) -> extras.getIntExtra(key, 0)
            Long::class.java.isAssignableFrom(configClass) -> extras.getLongExtra(key, 0L)
            Float::class.java.isAssignableFrom(configClass) -> extras.getFloatExtra(key, 0.0f)
            Double::class.java.isAssignableFrom(configClass) -> extras.getDoubleExtra(key, 0.0)
            String::class.java.isAssignableFrom(configClass) -> IntentStrings.getString(extras, key)
            CharSequence::class.java.isAssignableFrom(configClass) -> extras.getCharSequenceExtra(key)
            Parcelable::class.java.isAssignableFrom(configClass) ->
                ParcelableExtras.getParcelable(extras, key, Parcelable::class.java)
            Serializable::class.java.isAssignableFrom(configClass) ->
                if (Build.VERSION.SDK_INT >= 33) {
                    extras.getSerializableExtra(key, Serializable::class.java)
                } else {
                    extras.getSerializableExtra(key) as? Serializable
                }
            Bundle::class.java.isAssignableFrom(configClass) -> extras.getBundleExtra(key)
            BooleanArray::class.java.isAssignableFrom(configClass) -> extras.getBooleanArrayExtra(key)
            ByteArray::class.java.isAssignableFrom(configClass) -> extras.getByteArrayExtra(key)
            CharArray::class.java.isAssignableFrom(configClass) -> extras.getCharArrayExtra(key)
            DoubleArray::class.java.isAssignableFrom(configClass) -> extras.getDoubleArrayExtra(key)
            FloatArray::class.java.isAssignableFrom(configClass) -> extras.getFloatArrayExtra(key)
            IntArray::class.java.isAssignableFrom(configClass) -> extras.getIntArrayExtra(key)
            LongArray::class.java.isAssignableFrom(configClass) -> extras.getLongArrayExtra(key)
            ShortArray::class.java.isAssignableFrom(configClass) -> extras.getShortArrayExtra(key)
            else -> throw IllegalArgumentException("Illegal value type $configClass for key \"$key\"")
        }
        // Any value that is null or not a SubscriptionConfig2 makes this cast throw, so config is
        // never null once read.
        value as SubscriptionConfig2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are applied before super.onCreate so they are in place before
        // anything the base class sets up there.
        delegate.localNightMode =
            if (config.isDarkTheme) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }

        setTheme(config.theme)

        val isNightMode = config.isDarkTheme
        // In dark mode the light bar icons suit a dark background; in light mode the black scrim
        // is what SystemBarStyle.light shows where dark icons cannot be drawn.
        val systemBarStyle = if (isNightMode) {
            SystemBarStyle.dark(Color.TRANSPARENT)
        } else {
            SystemBarStyle.light(Color.TRANSPARENT, Color.BLACK)
        }
        enableEdgeToEdge(
            statusBarStyle = systemBarStyle,
            navigationBarStyle = systemBarStyle
        )

        super.onCreate(savedInstanceState)

        // On recreation the fragment manager restores the fragment itself, so replacing it again
        // or resending the shown event would duplicate both.
        if (savedInstanceState != null) {
            return
        }

        AppEventBus.send(SubscriptionShownEvent(config.placement))

        supportFragmentManager.commit {
            val fragment = SubscriptionFragment2().apply {
                config = this@SubscriptionActivity2.config
            }
            replace(R.id.fragmentContainer, fragment)
        }
    }

    /**
     * Both events go out, finish first, before the base finish runs, on every call to finish.
     */
    override fun finish() {
        AppEventBus.send(SubscriptionFinishEvent)
        AppEventBus.send(SubscriptionClosedEvent)
        super.finish()
    }

    /**
     * Results reach only the fragment currently in the container; with no fragment there they stop
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * Callers must put the config under this key for config to resolve.
         */
        private const val KEY_CONFIG = "KEY_CONFIG"
    }
}
