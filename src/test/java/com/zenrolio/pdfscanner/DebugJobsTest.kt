package com.zenrolio.pdfscanner

import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import app.debug.EventsHistoryFragment
import app.logging.EventLogger
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.android.debug.DebugMenuActivity
import com.zenrolio.foundation.android.debug.DebugMenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugJobsTest {
    @After
    fun tearDown() {
        DebugMenu.setEnabled(false)
        app.settings.AppSettings.displayDebugOnStart = false
        AppHost.reset()
    }

    private fun titles(group: PreferenceGroup): List<Preference> = (0 until group.preferenceCount).flatMap {
        val preference = group.getPreference(it)
        listOf(preference) + ((preference as? PreferenceGroup)?.let(::titles) ?: emptyList())
    }

    @Test
    fun `an app action's event reaches the events history of the debug menu, which lists the app's entries`() {
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        list.viewBinding.contentView.toolbar.onHamburgerClickListener()
        assertTrue(EventLogger.events.any { it.first.name == "MainScreenHamburgerClick" })

        val debugItem = list.viewBinding.rootView.findViewById<View>(R.id.drawerDebug)!!
        assertEquals(View.GONE, debugItem.visibility)
        // The unlock code's data is not in the tree (nothing decoded): the test turns the menu on.
        DebugMenu.setEnabled(true)
        AppHost.idleUntil { debugItem.visibility == View.VISIBLE }
        debugItem.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DebugMenuActivity::class.java.name, started.component!!.className)

        val debug = Robolectric.buildActivity(DebugMenuActivity::class.java, started).setup().get()
        AppHost.idleUntil { debug.supportFragmentManager.fragments.any { it is DebugMenuFragment } }
        val menu = debug.supportFragmentManager.fragments.filterIsInstance<DebugMenuFragment>().single()
        val entries = titles(menu.preferenceScreen)
        assertTrue(entries.map { it.title.toString() }.containsAll(listOf("Show rating", "Interstitial remove ads promo dialog", "Show session events")))

        entries.first { it.title == "Show session events" }.performClick()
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
        fun stored() = runCatching {
            android.database.sqlite.SQLiteDatabase.openDatabase(store.path, null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY)
                .use { it.rawQuery("select count(*) from raw_events where name = ?", arrayOf("MainScreenHamburgerClick")).use { c -> c.moveToFirst() && c.getInt(0) > 0 } }
        }.getOrDefault(false)
        AppHost.idleUntil { stored() }
        assertTrue(stored())
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("FA").none { it.msg.startsWith("Data collection startup failed") })
    }

    @Test
    fun `offline the remote config fetch fails, the app goes on, and the banner experiment keeps its default group`() {
        val activity = AppHost.launch().get()
        AppHost.listScreen(activity)
        val store = app.banner.CollapsibleBannerConfig.store
        AppHost.idleUntil { store.getBoolean("fetch_attempted") }
        assertTrue(store.getBoolean("fetch_attempted"))
        assertTrue(app.banner.CollapsibleBannerConfig.isCollapsible)
    }

    @Test
    fun `with the debug menu on, the launch intent's debug extras apply at start`() {
        DebugMenu.setEnabled(true)
        AppHost.startProviders()
        AppHost.installDocumentsUi()
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.zenrolio.pdfscanner.main.MainActivity::class.java)
            .putExtra("displayDebugOnStart", true)
        val activity = Robolectric.buildActivity(com.zenrolio.pdfscanner.main.MainActivity::class.java, intent).setup().get()
        AppHost.listScreen(activity)
        AppHost.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(DebugMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
