package app.settings

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.encoding.SerialInput
import app.encoding.TypeKey
import app.errors.Errors
import app.keyvalue.KeyValue
import app.polymorphic.PolymorphicRegistry
import app.serialization.ResolvedSerializer
import app.serialization.SerialEntity
import app.state.DefaultStateStore
import app.state.MutableStateHolder
import app.state.StateKey
import com.zenrolio.foundation.android.debug.StorageManager

object AppSettings {
    var showRating = true

    var showAds = true

    var showDialogs = true

    var showConsent = true

    var displayDebugOnStart = false

    val adManager: AdManager
        get() {
            // Double-checked creation: the outer check skips the lock once an instance exists, and
            // the inner check stops two threads from both creating one.
            if (AdManager.instance == null) {
                synchronized(AdManager::class.java) {
                    if (AdManager.instance == null) {
                        AdManager.instance = AdManager()
                    }
                }
            }
            return AdManager.instance!!
        }

    fun PolymorphicRegistry.requireSerializer(
        descriptor: SerialInput,
        name: String,
    ): ResolvedSerializer {
        val serializer = findSerializer(descriptor, name)
        // If Errors.fail returns normally, the !! below still throws, so null is never returned.
        if (serializer == null) {
            Errors.fail(baseClass(), name)
        }
        return serializer!!
    }

    fun PolymorphicRegistry.requireValueSerializer(
        typeKey: TypeKey,
        value: Any,
    ): SerialEntity {
        val serialEntity = findEntity(typeKey, value)
        if (serialEntity == null) {
            // Falls back to toString when the class has no simple name, as with anonymous classes.
            Errors.fail(baseClass(), value::class.simpleName ?: value::class.toString())
        }
        return serialEntity!!
    }

    fun describeCaptureMode(mode: Int): String {
        // Bit 4 is listed first: mode 7 gives "IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE", mode 0 gives
        // an empty string, and other bits are ignored.
        val flags = mutableListOf<String>()
        if ((mode and 4) != 0) flags.add("IMAGE_CAPTURE")
        if ((mode and 1) != 0) flags.add("PREVIEW")
        if ((mode and 2) != 0) flags.add("VIDEO_CAPTURE")
        return flags.joinToString("|")
    }

    val settingsManager: SettingsManager
        get() {
            // Same double-checked creation as adManager.
            if (SettingsManager.instance == null) {
                synchronized(SettingsManager::class.java) {
                    if (SettingsManager.instance == null) {
                        SettingsManager.instance = SettingsManager()
                    }
                }
            }
            return SettingsManager.instance!!
        }

    // Debug switches passed with the launch intent; ignored unless debugging is enabled
    fun applyDebugIntentOverrides(intent: Intent) {
        if (StorageManager.isEnabled()) {
            // Every extra defaults to false, so an intent without extras turns each switch here
            // back on and turns displayDebugOnStart off.
            showRating = !intent.getBooleanExtra("disableRating", false)
            showAds = !intent.getBooleanExtra("disableAds", false)
            intent.getBooleanExtra("disableSubscription", false)
            showDialogs = !intent.getBooleanExtra("disableDialogs", false)
            showConsent = !intent.getBooleanExtra("disableConsent", false)
            displayDebugOnStart = intent.getBooleanExtra("displayDebugOnStart", false)
            intent.getBooleanExtra("enablePRO", false)
        }
    }

    val ratingManager: RatingManager
        get() {
            if (RatingManager.instance == null) {
                synchronized(RatingManager::class.java) {
                    if (RatingManager.instance == null) {
                        RatingManager.instance = RatingManager()
                    }
                }
            }
            return RatingManager.instance!!
        }

    val mainHandler: ConfigStore
        get() {
            if (MainHandlerHolder.instance == null) {
                synchronized(MainHandlerHolder::class.java) {
                    if (MainHandlerHolder.instance == null) {
                        // The handler is bound to the main looper, so work posted through it runs
                        // on the main thread.
                        MainHandlerHolder.instance = ConfigStore(Handler(Looper.getMainLooper()))
                    }
                }
            }
            return MainHandlerHolder.instance!!
        }

    val defaultStateStore get() = DefaultStateStore

    fun createStateHolder(entry: KeyValue): MutableStateHolder {
        val stateHolder = MutableStateHolder(entry.store as StateKey<Any>)
        // The holder must keep the exact store instance it was given; otherwise check throws
        // IllegalStateException before any state is set.
        check(entry.store === stateHolder.key)
        stateHolder.state.value = entry.value
        return stateHolder
    }
}
