/*
 * Connects the AdMob SDK to the app's startup sequence and debug tooling. configure registers
 * three startup tasks with InitializerRegistry: a package-name registration, a timed
 * MediaCodecList query, and the SDK start itself. It then adds debug menu entries. The SDK task
 * suspends until MobileAds reports completion, applies a test-device configuration chosen from
 * SettingsStore, marks AdMobAdProvider as initialized and pushes its stored volume and mute
 * values. The companion holds the debug actions so that menu lambdas and Java callers can reach
 * them statically.
 */
package com.zenrolio.foundation.advertising.admob

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaCodecList
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.android.debug.DebugSettings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.initialization.AdapterStatus
import app.events.CustomEvent
import app.events.EventParam
import initialization.Initializer
import initialization.InitializerRegistry
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.logging.LogLevel
import app.logging.LoggerFactory
import app.logging.logEvent
import settings.SettingsStore

class AdMobProviderInitializer : AdProviderInitializer() {
    companion object {
        /**
         * The debug switch is tied to this key, and the SDK start task reads it. A new value only
         * applies on the next start, which is why the switch shows a restart toast.
         */
        private const val TEST_MODE_SETTING_KEY = "DEBUG_ADMOB_TEST_MODE"

        /** Debug item: copies the Google Advertising ID to the clipboard. */
        @JvmStatic
        fun copyAdvertisingId(context: FragmentActivity, preference: Preference) {
            // The advertising ID lookup runs in doInBackground, off the main thread. Its result is
            // kept in the info field for onPostExecute to use on the main thread.
            @SuppressLint("StaticFieldLeak")
            val task = object : AsyncTask<Void?, Void?, Void?>() {
                var info: AdvertisingIdClient.Info? = null

                @Deprecated("Deprecated in Java")
                override fun doInBackground(vararg params: Void?): Void? {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    return null
                }

                @Deprecated("Deprecated in Java")
                override fun onPostExecute(result: Void?) {
                    val app = ApplicationDelegateBase.getInstance()
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(app, "Advertising ID copied to clipboard!", Toast.LENGTH_SHORT).show()
                    }

                    val clipboardManager =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("Advertising ID", info!!.id)
                    clipboardManager.setPrimaryClip(clipData)

                    if (DebugSettings.isEnabled) {
                        println("Advertising ID: " + info!!.id)
                    }
                }
            }
            task.execute()
        }

        /** Debug item: opens the ad inspector. */
        @JvmStatic
        fun openAdInspector(context: FragmentActivity, preference: Preference) {
            // The close callback only prints the error it receives, and nothing else reacts to the
            // inspector closing.
            MobileAds.openAdInspector(context) { error ->
                println("Error in AdInspector - $error")
            }
        }

        /** Debug item: mutes or unmutes the ads. */
        @JvmStatic
        fun toggleAppMuted(context: FragmentActivity, preference: Preference) {
            val adMobAdProvider = AdMobAdProvider
            // Before the SDK has started, the toggle does nothing, not even a toast, so the stored
            // mute value stays as it was.
            if (!adMobAdProvider.adMobInitialized) {
                return
            }

            // Flips the stored value and, since initialization is confirmed, also applies it to
            // MobileAds. The toast reads the value after the change, so MUTED before gives NOT
            // MUTED.
            adMobAdProvider.setAppMuted(!adMobAdProvider.appMuted)
            val message = "Current status is: " + (if (adMobAdProvider.appMuted) "MUTED" else "NOT MUTED")
            val app = ApplicationDelegateBase.getInstance()
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Copy Advertising ID goes to the general section, and the other three entries go to the ads
     * section.
     */
    private fun addDebugMenu() {
        DebugMenu.addText(
            DebugMenu.general, "Copy Advertising ID",
            "Click to get Google Advertising ID and copy it to clipboard!"
        ) { context, preference -> copyAdvertisingId(context, preference) }
        DebugMenu.ads.also {
            DebugMenu.addText(
                it, "Ad inspector",
                "Only works when test mode is enabled, also you need to run at least one Ad request"
            ) { context, preference -> openAdInspector(context, preference) }
            DebugMenu.addSwitch(
                it, "Enable test mode", "Should be enabled to run Ad inspector", TEST_MODE_SETTING_KEY
            ) { _, newValue ->
                if (newValue is Boolean) {
                    val app = ApplicationDelegateBase.getInstance()
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(app, "Restart the application", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            DebugMenu.addText(it, "Toggle App muted", "Click to change app muted setting") { context, preference ->
                toggleAppMuted(context, preference)
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun configure(context: Context) {
        // The first task is registered with the flag false. It only adds the ad SDK package names
        // to the registry, with no timing or logging.
        InitializerRegistry.addInitializer(false, object : Initializer {
            override suspend fun initialize(activity: Activity) {
                InitializerRegistry.addPackageNames(
                    "com.google.ads",
                    "com.google.android.gms",
                    "com.google.android.gms.ads"
                )
            }

            override fun onCanceled() {}
        })
        // The second task times a MediaCodecList query and logs the elapsed milliseconds as
        // AdMobCodecsInitialize.
        InitializerRegistry.addInitializer(true, object : Initializer {
            override suspend fun initialize(activity: Activity) {
                val startTime = System.currentTimeMillis()
                MediaCodecList.getCodecCount()
                val time = System.currentTimeMillis() - startTime
                logEvent(CustomEvent("AdMobCodecsInitialize", EventParam("time", time)))
            }

            override fun onCanceled() {}
        })
        // The third task's flag comes from manifest metadata under the key named by
        // R.string.admob_async, and defaults to false when absent. getManifestMetadata can throw
        // NameNotFoundException, which configure declares.
        InitializerRegistry.addInitializer(
            getManifestMetadata(context).getBoolean(context.getString(R.string.admob_async), false),
            object : Initializer {
                override suspend fun initialize(activity: Activity) {
                    // Turns the SDK's completion callback into a suspend point, so initialize
                    // returns only after MobileAds reports that it has finished.
                    suspendCancellableCoroutine<Unit> { cont ->
                        val startTime = System.currentTimeMillis()
                        val settings = SettingsStore()
                        // With test mode on, the debug menu's test device ID and one fixed ID are
                        // set as test devices. Otherwise an empty configuration replaces any
                        // earlier one.
                        if (settings.getBoolean(TEST_MODE_SETTING_KEY, false)) {
                            MobileAds.setRequestConfiguration(
                                RequestConfiguration.Builder()
                                    .setTestDeviceIds(
                                        listOf(DebugMenu.getTestDeviceId(), "B3EEABB8EE11C2BE770B684D95219ECB")
                                    ).build()
                            )
                        } else {
                            MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
                        }
                        // Inside the completion callback, the flag is set before volume and mute
                        // are applied, so later setter calls go straight to MobileAds.
                        MobileAds.initialize(activity.applicationContext) { initStatus ->
                            AdMobAdProvider.adMobInitialized = true
                            MobileAds.setAppVolume(AdMobAdProvider.appVolume)
                            MobileAds.setAppMuted(AdMobAdProvider.appMuted)

                            if (DebugSettings.isEnabled) {
                                // With debug settings on, each adapter is logged with true or
                                // false depending on whether it is READY, or with unknown when the
                                // map holds no status for it.
                                val statusMap = initStatus.getAdapterStatusMap()
                                val log = LoggerFactory.getLogger("AdMobAdProvider", LogLevel.Info)
                                for (adapter in statusMap.keys) {
                                    val name = statusMap[adapter]
                                    val status = if (name != null) {
                                        name.getInitializationState() == AdapterStatus.State.READY
                                    } else {
                                        "unknown"
                                    }
                                    val description = name?.getDescription() ?: "unknown"
                                    log.writer.write("INFO", "$adapter status = " + status + ", description = " + description)
                                }
                            }

                            // The elapsed time covers configuration and SDK start. It is logged
                            // both raw and as the range InitializerRegistry.getTimeRange returns
                            // for it.
                            val time = System.currentTimeMillis() - startTime
                            logEvent(
                                CustomEvent(
                                    "AdMobAdsInitialize",
                                    EventParam("timeRange", InitializerRegistry.getTimeRange(time)),
                                    EventParam("time", time)
                                )
                            )
                            // Skips resuming a continuation that has already completed or been
                            // cancelled.
                            if (!cont.isCompleted) {
                                cont.resume(Unit)
                            }
                        }
                    }
                }

                override fun onCanceled() {
                    AdMobAdProvider.adMobInitialized = true
                }
            }
        )

        addDebugMenu()
    }
}
