/*
 * Builds the debug preference screen from the entries registered in DebugMenu. Each category
 * becomes a titled group, except root, whose entries go straight on the screen. Each DebugItem
 * becomes a switch or a clickable row, and changes and taps are passed to the item's listener
 * along with the host activity. The companion's init block registers the built-in entries, so they
 * are in DebugMenu before any instance builds its screen.
 */
package com.zenrolio.foundation.android.debug

import android.os.Bundle
import androidx.annotation.Keep
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.zenrolio.foundation.android.ApplicationDelegateBase
import app.view.PreviewFragment
import app.debug.EventsHistoryOpener
import app.startup.StartupCallbacks
import app.selection.LanviTecBannerTest
import camera.compat.TestInterstitialAds
import banner.TestBannerAds
import nativeads.TestNativeAds
import listeners.EventsToastListener
import listeners.StringBuilderHelpersKt
import listeners.IncrementSessionCounter
import performance.StartupPerformanceToast
import hashing.FloatHashUtilsKt
import blackfriday.EmulateBlackFriday

@Keep
public class DebugMenuFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(requireContext())

        for ((category, items) in DebugMenu.categories) {
            // Root-category items sit directly on the screen without a header; every other
            // category gets its own group.
            val target = if (category == DebugMenu.root) {
                screen
            } else {
                PreferenceCategory(requireContext()).apply {
                    title = category.title
                    summary = category.summary
                    isIconSpaceReserved = false
                    // A category that is not expanded shows its items after a tap on "Advanced".
                    if (!category.expanded) initialExpandedChildrenCount = 0
                    // The group joins the screen before any item is added to it, because a
                    // preference group must already be attached to a hierarchy to take children.
                    screen.addPreference(this)
                }
            }

            for (item in items) {
                // DebugItem is sealed, so this when needs no else branch, and a new item type will
                // not compile until it is handled here.
                val preference = when (item) {
                    is DebugItem.Switch -> createSwitchPreference(item)
                    is DebugItem.Text -> createTextPreference(item)
                }

                target.addPreference(preference)
            }
        }

        preferenceScreen = screen
    }

    private fun createSwitchPreference(item: DebugItem.Switch): Preference = SwitchPreferenceCompat(requireContext()).apply {
        title = item.title
        summary = item.summary
        // With a key, the switch saves its checked state in the default SharedPreferences and
        // restores it later; items sharing a key share one value.
        key = item.key
        isIconSpaceReserved = false
        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            item.changeListener?.onValueChanged(requireActivity(), newValue!!)
            // Returning true accepts the change, so the value is stored even when changeListener
            // is null; the listener sees the new Boolean before it is saved.
            true
        }
    }

    private fun createTextPreference(item: DebugItem.Text) = Preference(requireContext()).apply {
        title = item.title
        summary = item.summary
        isIconSpaceReserved = false
        onPreferenceClickListener = Preference.OnPreferenceClickListener {
            item.clickListener?.onClick(requireActivity(), this)
            true
        }
    }

    companion object {
        /**
         * Locale codes in a fixed order, with "none" at index 0 ahead of the language codes.
         */
        val supportedLocales = arrayOf(
            "none",
            "af",
            "ar",
            "be",
            "bg",
            "ca",
            "cs",
            "da",
            "de",
            "el",
            "es",
            "et",
            "fa",
            "fi",
            "fr",
            "hi",
            "hr",
            "hu",
            "in",
            "it",
            "iw",
            "ja",
            "ko",
            "lt",
            "lv",
            "ms",
            "nb",
            "nl",
            "pl",
            "pt",
            "ro",
            "ru",
            "sk",
            "sl",
            "sr",
            "sv",
            "th",
            "tl",
            "tr",
            "uk",
            "vi",
            "zh_cn",
            "zh_tw",
        )

        /**
         * A companion init runs once per process, when the class is initialized, so recreating the
         * fragment does not repeat these registrations.
         */
        init {
            DebugMenu.addSwitch(DebugMenu.general, "Show events toast", key = "PREF_DEBUG_MENU_EVENTS_TOAST", listener = EventsToastListener())

            DebugMenu.addText(DebugMenu.general, "Show session events", listener = EventsHistoryOpener())

            DebugMenu.addSwitch(DebugMenu.startup, "Show startup performance toast", key = "PREF_DEBUG_MENU_STARTUP_TOAST", listener = StartupPerformanceToast())

            DebugMenu.addSwitch(DebugMenu.startup, "Show ads stack initialization toast", key = "PREF_DEBUG_MENU_STARTUP_ADS", listener = StartupCallbacks(0))

            // The summary is built once, here: with launchCount 5 it reads "Current session count:
            // 5" for the rest of the process, and a null settings gives "Current session count:
            // null".
            DebugMenu.addText(DebugMenu.startup, "Increment session counter", "Current session count: ${ApplicationDelegateBase.getInstance().settings?.launchCount}", IncrementSessionCounter())

            DebugMenu.addSwitch(DebugMenu.ads, "Show test banner ads", key = "DEBUG_MENU_TEST_BANNER_ADS", listener = TestBannerAds())

            DebugMenu.addSwitch(DebugMenu.ads, "Show test interstitial ads", key = "DEBUG_MENU_TEST_INTERSTITIAL_ADS", listener = TestInterstitialAds())

            DebugMenu.addSwitch(DebugMenu.ads, "Show test rewarded ads", key = "DEBUG_MENU_TEST_REWARDED_ADS", listener = PreviewFragment(0))

            DebugMenu.addSwitch(DebugMenu.ads, "Show test native ads", key = "DEBUG_MENU_TEST_NATIVE_ADS", listener = TestNativeAds())

            DebugMenu.addSwitch(DebugMenu.ads, "Show test AppOpen ads", key = "DEBUG_MENU_TEST_APPOPEN_ADS", listener = FloatHashUtilsKt())

            DebugMenu.addSwitch(DebugMenu.ads, "Test Cross promo banner", "Turn off the internet, otherwise real Ad would replace cross promo", "DEBUG_MENU_TEST_LANVITEC_BANNER_ADS", LanviTecBannerTest())

            // Registered under root, so it shows directly on the screen rather than inside a
            // category group.
            DebugMenu.addSwitch(DebugMenu.root, "Emulate black friday", "Pretends that there is an active black friday campaign", "DEBUG_MENU_BLACK_FRIDAY_EMULATED", EmulateBlackFriday())

            DebugMenu.addText(DebugMenu.locale, "Override locale", listener = StringBuilderHelpersKt())
        }
    }
}
