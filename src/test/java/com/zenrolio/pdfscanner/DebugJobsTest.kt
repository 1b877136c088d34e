/*
 * Checks the debug menu, analytics event logging and the start-up remote config under Robolectric.
 * Tests launch MainActivity through AppHost, act through view bindings and listeners, then follow
 * recorded intents into a DebugMenuActivity that Robolectric builds from them. openDebugMenu
 * switches the menu on directly and flattens its preference tree so entries can be found by title.
 * Teardown switches the menu off and clears the locale override and the debug-on-start flag before
 * resetting AppHost, because these settings are global and would carry over into the next test.
 */
package com.zenrolio.pdfscanner

import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import app.debug.EventsHistoryFragment
import app.logging.EventLogger
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.android.debug.DebugMenuActivity
import com.zenrolio.foundation.android.debug.DebugMenuFragment
import com.zenrolio.foundation.android.debug.DebugSettings
import com.zenrolio.pdfscanner.main.MainActivity
import localization.LocaleContextWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DebugJobsTest {
    @After
    fun tearDown() {
        DebugMenu.setEnabled(false)
        LocaleContextWrapper.language = null
        app.settings.AppSettings.displayDebugOnStart = false
        AppHost.reset()
    }

    /**
     * Depth-first: each preference, then everything nested in it if it is a group, so entries
     * inside categories can be found by title; it returns Preference objects, not strings.
     */
    private fun titles(group: PreferenceGroup): List<Preference> = (0 until group.preferenceCount).flatMap {
        val preference = group.getPreference(it)
        listOf(preference) + ((preference as? PreferenceGroup)?.let(::titles) ?: emptyList())
    }

    /** The debug menu as the user opens it from the drawer, and its entries. */
    private fun openDebugMenu(activity: MainActivity, list: app.list.ListFragment): Pair<DebugMenuActivity, List<Preference>> {
        val debugItem = list.viewBinding.rootView.findViewById<View>(R.id.drawerDebug)!!
        // While the menu is disabled the drawer entry is hidden.
        assertEquals(View.GONE, debugItem.visibility)
        // The unlock code's data is not in the tree (nothing decoded): the test turns the menu on.
        DebugMenu.setEnabled(true)
        // Visibility follows the enabled flag asynchronously, hence the wait.
        AppHost.idleUntil { debugItem.visibility == View.VISIBLE }
        debugItem.performClick()
        // The click records an intent for DebugMenuActivity instead of running it; the same intent
        // builds the activity below.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DebugMenuActivity::class.java.name, started.component!!.className)

        // Robolectric does not run started activities, so the test builds this one from the
        // recorded intent and runs it through to resumed.
        val debug = Robolectric.buildActivity(DebugMenuActivity::class.java, started).setup().get()
        AppHost.idleUntil { debug.supportFragmentManager.fragments.any { it is DebugMenuFragment } }
        val menu = debug.supportFragmentManager.fragments.filterIsInstance<DebugMenuFragment>().single()
        // The host activity is returned too, since fragments such as the events history open
        // inside it.
        return debug to titles(menu.preferenceScreen)
    }

    @Test
    fun `an app action's event reaches the events history of the debug menu, which lists the app's entries`() {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        list.viewBinding.contentView.toolbar.onHamburgerClickListener()
        // Checked with no wait, so the event must already be in EventLogger.events when the click
        // returns.
        assertTrue(EventLogger.events.any { it.first.name == "MainScreenHamburgerClick" })

        val (debug, entries) = openDebugMenu(activity, list)
        // containsAll lets the menu hold other entries besides these three.
        assertTrue(entries.map { it.title.toString() }.containsAll(listOf("Show rating", "Interstitial remove ads promo dialog", "Show session events")))

        entries.first { it.title == "Show session events" }.performClick()
        // Waits until the history fragment has a view, because its recycler is looked up in that
        // view.
        AppHost.idleUntil { debug.supportFragmentManager.fragments.any { it is EventsHistoryFragment && it.view != null } }
        val history = debug.supportFragmentManager.fragments.filterIsInstance<EventsHistoryFragment>().single()
        val rows = history.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        assertTrue(rows!!.adapter!!.itemCount > 0)
    }

    /**
     * What Android does for the app and Robolectric leaves out: the manifest's normal permissions are granted at install,
     * and its measurement service is created when bound.
     */
    private fun measurementServiceHost() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        // Creates the real service and registers its binder for that component, so a bindService
        // call for it connects.
        val service = Robolectric.buildService(com.google.android.gms.measurement.AppMeasurementService::class.java).create().get()
        val component = android.content.ComponentName(app, com.google.android.gms.measurement.AppMeasurementService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(android.content.Intent("com.google.android.gms.measurement.START").setComponent(component)))
    }

    @Test
    fun `Firebase Analytics starts and takes an app action's event into its store`() {
        measurementServiceHost()
        val list = AppHost.listScreen(AppHost.launch().get())
        // Firebase Analytics reads the app's permissions again once a second: the user acts a moment later.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        list.viewBinding.contentView.toolbar.onHamburgerClickListener()
        // Firebase Analytics is one per process, started by the first app: its store is under that app's files.
        val store = com.google.firebase.FirebaseApp.getInstance().applicationContext.getDatabasePath("google_app_measurement.db")
        // Opens the database read-only on each call and checks for raw_events rows with the
        // event's name; any exception, such as a missing file or table, counts as false so the
        // check can be polled.
        fun stored() = runCatching {
            android.database.sqlite.SQLiteDatabase.openDatabase(store.path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY)
                .use { it.rawQuery("select count(*) from raw_events where name = ?", arrayOf("MainScreenHamburgerClick")).use { c -> c.moveToFirst() && c.getInt(0) > 0 } }
        }.getOrDefault(false)
        AppHost.idleUntil { stored() }
        assertTrue(stored())
        // Also fails if the SDK logged under tag FA that data collection startup failed.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("FA").none { it.msg.startsWith("Data collection startup failed") })
    }

    @Test
    fun `the debug menu's entries do what they say`() {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        val (debug, entries) = openDebugMenu(activity, list)
        fun entry(title: String) = entries.first { it.title == title }
        // The debug settings add no entries that mean the same as the menu's own.
        assertFalse(entries.any { it.title == "Use test ads" || it.title == "Show analytics events" })

        // Read before the click, so the check below tests an increase of exactly one.
        val launches = ApplicationDelegateBase.getInstance().settings.launchCount
        entry("Increment session counter").performClick()
        assertEquals(launches + 1, ApplicationDelegateBase.getInstance().settings.launchCount)

        // Events toast: the next app event shows as a toast.
        entry("Show events toast").performClick()
        // The click after the toggle is what should produce the toast.
        list.viewBinding.contentView.toolbar.onHamburgerClickListener()
        AppHost.idleUntil { ShadowToast.getTextOfLatestToast()?.contains("MainScreenHamburgerClick") == true }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("MainScreenHamburgerClick"))

        // The test-ads switches are what the ad code reads.
        listOf("Show test banner ads", "Show test interstitial ads", "Show test rewarded ads", "Show test native ads",
            "Show test AppOpen ads", "Test Cross promo banner").forEach { entry(it).performClick() }
        assertTrue(DebugSettings.useTestBannerAds && DebugSettings.useTestInterstitialAds && DebugSettings.useTestRewardedAds)
        assertTrue(DebugSettings.useTestNativeAds && DebugSettings.forceAppOpen && DebugSettings.inHouseAdsEnabled)

        // Override locale: a row with the restart box ticked sets the locale and restarts the app.
        entry("Override locale").performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<CheckBox>(R.id.restartCheckBox)!!.isChecked = true
        val locales = dialog.findViewById<ListView>(R.id.localeListView)!!
        // The position of "de" in supportedLocales is used both as the row position and as the row
        // id of the locale list.
        val german = DebugMenuFragment.supportedLocales.indexOf("de")
        locales.performItemClick(null, german, german.toLong())
        // With the restart box ticked, the click sets the language and starts MainActivity from
        // the debug activity.
        assertEquals("de", LocaleContextWrapper.language)
        assertEquals(MainActivity::class.java.name, shadowOf(debug).nextStartedActivity.component!!.className)
    }

    @Test
    fun `offline the remote config fetch fails, the app goes on, and the banner experiment keeps its default group`() {
        val activity = AppHost.launch().get()
        AppHost.listScreen(activity)
        // The fetch_attempted flag in the config's store shows that the fetch has run, so the test
        // waits on it before reading the group.
        val store = app.banner.CollapsibleBannerConfig.store
        AppHost.idleUntil { store.getBoolean("fetch_attempted") }
        assertTrue(store.getBoolean("fetch_attempted"))
        // After the failed fetch the collapsible default is still in place.
        assertTrue(app.banner.CollapsibleBannerConfig.isCollapsible)
    }

    @Test
    fun `with the debug menu on, the launch intent's debug extras apply at start`() {
        // Turned on before launch, since the extras apply only while the menu is on.
        DebugMenu.setEnabled(true)
        // Providers and the documents UI are set up here, because MainActivity is built by hand
        // with its own intent to carry the debug extra.
        AppHost.startProviders()
        AppHost.installDocumentsUi()
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.zenrolio.pdfscanner.main.MainActivity::class.java)
            .putExtra("displayDebugOnStart", true)
        val activity = Robolectric.buildActivity(com.zenrolio.pdfscanner.main.MainActivity::class.java, intent).setup().get()
        AppHost.listScreen(activity)
        // Once the list is up, the next started activity is expected to be the debug menu.
        AppHost.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DebugMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
