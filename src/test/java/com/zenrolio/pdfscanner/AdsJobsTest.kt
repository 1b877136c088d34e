/*
 * Robolectric tests that drive the real app through its ad paths: consent, the banner, the native
 * ad on the empty list, the save interstitial and its frequency cap, the app-open ad and its
 * cross-promotion fallback, privacy choices in the drawer, and no ads for a paid user. Each test
 * launches the main activity through AppHost and waits with idleUntil for the state it needs. It
 * then asserts on views, dialogs, logged events or started intents. Tests that send the app to the
 * background first reset process-wide singletons by reflection, so state from an earlier test does
 * not carry over.
 */
package com.zenrolio.pdfscanner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsJobsTest {
    /**
     * Resets AppHost after each test, so the next test starts from its own launch.
     */
    @After
    fun tearDown() = AppHost.reset()

    /**
     * Depth-first, pre-order search that starts at the view itself. It returns the first view of
     * the given class, or null when the tree holds none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    /**
     * True when a TextView reading Ad is anywhere in the tree and has its own visibility set to
     * VISIBLE. Its parents' visibility is not checked, unlike in shownAd.
     */
    private fun showsAd(view: View): Boolean = (view as? TextView)?.text == "Ad" && view.visibility == View.VISIBLE ||
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { showsAd(group.getChildAt(it)) } } == true

    /** The device is online. */
    private fun networkUp() {
        // The double bang makes the test fail at once if the application has no
        // ConnectivityManager.
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Replaces the capabilities reported for the active network with a set that includes the
        // internet capability.
        org.robolectric.Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }


    @Test
    fun `online at start consent is asked and given, then the banner shows its ad`() {
        networkUp()
        // launch returns an ActivityController, and get gives its MainActivity.
        val activity = AppHost.launch().get()
        AppHost.listScreen(activity)
        val consent = UserMessagingPlatform.getConsentInformation(activity)
        // Consent is answered asynchronously, so the test idles until the status becomes OBTAINED
        // before asserting it.
        AppHost.idleUntil { consent.consentStatus == ConsentInformation.ConsentStatus.OBTAINED }
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.consentStatus)
        // The banner container is searched for in the whole window, and then the test waits for
        // its ad text to appear.
        val banner = find(activity.window.decorView, BannerAdContainer::class.java)!!
        AppHost.idleUntil { showsAd(banner) }
        assertTrue(banner.isShown && showsAd(banner))
    }

    /**
     * Like showsAd, but isShown also requires every ancestor to be visible and the view to be
     * attached, so an ad inside a hidden parent does not count.
     */
    private fun shownAd(view: View): Boolean = (view as? TextView)?.text == "Ad" && view.isShown ||
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).any { shownAd(group.getChildAt(it)) } } == true

    @Test
    fun `online, the empty documents list shows the native ad under its hint`() {
        networkUp()
        val activity = AppHost.launch().get()
        // Only the list view is searched, so an ad elsewhere on the screen cannot satisfy the
        // check.
        val listView = AppHost.listScreen(activity).viewBinding.contentView.listView
        AppHost.idleUntil { shownAd(listView) }
        assertTrue(shownAd(listView))
    }

    /** Opens the editor on the list's first document, lets its ads load, and saves. */
    private fun editAndSave(activity: com.zenrolio.pdfscanner.main.MainActivity) {
        val list = AppHost.listScreen(activity)
        // Waits until the list state is Content with at least one item; any other state counts as
        // not ready.
        AppHost.idleUntil { (list.viewModel.listState.value as? app.listing.ListUiState.Content)?.items?.isNotEmpty() == true }
        // Opens the editor the same way the item popup's edit action does, on the first item. That
        // item must be a DocItem, or the cast throws.
        list.viewModel.onPopupEditClicked((list.viewModel.listState.value as app.listing.ListUiState.Content).items[0] as app.listing.DocListItem.DocItem)
        // The editor counts as ready once the fragment in fragmentHost is an EditFragment with its
        // pages loaded.
        AppHost.idleUntil { (activity.supportFragmentManager.findFragmentById(R.id.fragmentHost) as? app.edit.EditFragment)?.viewModel?.pages?.isNotEmpty() == true }
        val edit = activity.supportFragmentManager.findFragmentById(R.id.fragmentHost) as app.edit.EditFragment
        // The interstitial loads once consent is given and the screen resumes.
        AppHost.idleUntil { false }
        // Calls the bottom bar's save handler directly instead of clicking a view.
        edit.viewBinding.bottomBar.onSaveClickListener()
    }

    @Test
    fun `saving an edited document shows the interstitial ad, closing it hands back to the app, and the cap holds back a second one`() {
        networkUp()
        val activity = AppHost.launch().get()
        AppHost.listScreen(activity)
        // The document is made and saved only after canRequestAds is true, so the interstitial can
        // be requested.
        AppHost.idleUntil { UserMessagingPlatform.getConsentInformation(activity).canRequestAds() }
        AppHost.makeDocument(pages = 1)
        editAndSave(activity)
        AppHost.idleUntil { fullScreenAd() != null }
        val ad = fullScreenAd()!!
        // Closes the ad with the first Button found in its dialog window.
        find(ad.window!!.decorView, android.widget.Button::class.java)!!.performClick()
        AppHost.idleUntil { !ad.isShowing }
        assertEquals(false, ad.isShowing)

        // A second save right after: the next ad has loaded, but the frequency cap holds it back.
        AppHost.idleUntil { AppHost.topKey(activity) == com.zenrolio.pdfscanner.feature.list.DocumentsScreenKey }
        // The second round starts only when the documents screen is back on top, because
        // editAndSave begins from the list.
        editAndSave(activity)
        // The cap is detected through the InterstitialAdsFreqCap event recorded in EventLogger.
        AppHost.idleUntil { app.logging.EventLogger.events.any { it.first.name == "InterstitialAdsFreqCap" } }
        assertTrue(app.logging.EventLogger.events.any { it.first.name == "InterstitialAdsFreqCap" })
        assertEquals(null, fullScreenAd())
    }

    /** The app's process-wide lifecycle and app-open manager start over with this test's app, as in a new process. */
    private fun freshProcess() {
        // ProcessLifecycleOwner is a single object for the whole JVM, while each Robolectric test
        // has a new application. Its counters and state from an earlier test are rolled back here.
        val owner = androidx.lifecycle.ProcessLifecycleOwner.get()
        val type = owner.javaClass
        val registry = owner.lifecycle as androidx.lifecycle.LifecycleRegistry
        // Only an owner that has already reached CREATED is rolled back; an owner that never got
        // that far is left unchanged.
        if (registry.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) {
            registry.currentState = androidx.lifecycle.Lifecycle.State.CREATED
            // With zero counters and pause and stop marked as sent, the owner behaves as if no
            // activity had started, so the next start moves it forward again.
            listOf("startedCounter", "resumedCounter").forEach { type.getDeclaredField(it).apply { isAccessible = true }.setInt(owner, 0) }
            listOf("pauseSent", "stopSent").forEach { type.getDeclaredField(it).apply { isAccessible = true }.setBoolean(owner, true) }
            // attach is internal to the lifecycle-process library, which is why its name is
            // mangled. Calling it binds the owner to this test's application.
            type.getMethod("attach\$lifecycle_process_release", android.content.Context::class.java).invoke(owner, org.robolectric.RuntimeEnvironment.getApplication())
        }
        val manager = com.zenrolio.foundation.android.advertising.appopen.AppOpenAdManager
        // The app-open manager is released, then its fields are set back to empty values by name,
        // so no ad, timestamp or activity from an earlier test remains.
        manager.release()
        mapOf("showing" to false, "loading" to false, "skipNextShow" to false, "lastShownTime" to 0L, "backgroundTime" to 0L, "loadTime" to 0L, "adUnit" to null, "currentActivity" to null)
            .forEach { (name, value) -> manager.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(manager, value) }
        // Five launches is past the third-launch threshold that returningUserOnline relies on.
        // This call takes the key first, unlike SettingsStore.setInt, which takes the value first.
        com.zenrolio.foundation.android.ApplicationDelegateBase.getInstance().settings.preferences.setInt("application.launchCount", 5)
    }

    /** A returning user (the app-open ads skip fresh installs until the third launch), online, on the list with consent given. */
    private fun returningUserOnline(): org.robolectric.android.controller.ActivityController<com.zenrolio.pdfscanner.main.MainActivity> {
        freshProcess()
        networkUp()
        val controller = AppHost.launch()
        AppHost.listScreen(controller.get())
        AppHost.idleUntil { UserMessagingPlatform.getConsentInformation(controller.get()).canRequestAds() }
        return controller
    }

    /** The user leaves the app (the process goes to the background after its delay) for [away] and comes back. */
    private fun awayAndBack(controller: org.robolectric.android.controller.ActivityController<*>, away: java.time.Duration) {
        // Stopping the activity lets the process owner drop to CREATED after its delay. The test
        // idles until then, so the app is in the background before the clock jumps.
        controller.pause().stop()
        AppHost.idleUntil { androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState == androidx.lifecycle.Lifecycle.State.CREATED }
        // Moves Robolectric's system clock ahead by the time away before the activity comes back.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(away)
        controller.restart().resume()
    }

    @Test
    fun `returning to the app shows the app-open ad`() {
        val controller = returningUserOnline()
        // Two minutes away stays well inside the four hours after which a loaded ad counts as
        // expired.
        awayAndBack(controller, java.time.Duration.ofMinutes(2))
        AppHost.idleUntil { fullScreenAd() != null }
        assertTrue(fullScreenAd() != null)
    }

    @Test
    fun `returning after the loaded ad expired (4 h) shows the in-house cross-promotion screen instead`() {
        val controller = returningUserOnline()
        // The manager dates its ad by the wall clock, which Robolectric's clock does not move: the ad is dated 5 h back.
        val manager = com.zenrolio.foundation.android.advertising.appopen.AppOpenAdManager
        // 5 * 3_600_000 is 18,000,000 ms, five hours, which fits in an Int before it is subtracted
        // from the Long wall-clock time.
        manager.javaClass.getDeclaredField("loadTime").apply { isAccessible = true }.setLong(manager, System.currentTimeMillis() - 5 * 3_600_000)
        // The time away matches the backdated load time, so both clocks agree that five hours have
        // passed.
        awayAndBack(controller, java.time.Duration.ofHours(5))
        // The fallback starts an activity instead of showing a dialog, so its intent is taken from
        // the shadow's queue of started activities.
        val intent = org.robolectric.Shadows.shadowOf(controller.get()).nextStartedActivity
        assertEquals(com.zenrolio.foundation.advertising.inhouse.appopen.AppOpenLanviTecActivity::class.java.name, intent.component!!.className)
        // The app excludes the timer and sound recorder: the egg timer comes first.
        val config = intent.getParcelableExtra<com.zenrolio.foundation.advertising.inhouse.appopen.AppOpenLanviTecConfig>("KEY_CONFIG")!!
        assertEquals(com.zenrolio.foundation.advertising.inhouse.appopen.LanviTecAppOpenApp.EGG_TIMER, config.app)
        // The expired ad must not have been shown alongside the fallback.
        assertEquals(null, fullScreenAd())
    }

    @Test
    fun `once consent info is in, the list's next drawer offers privacy choices, which open the privacy options form`() {
        networkUp()
        val activity = AppHost.launch().get()
        val list = AppHost.listScreen(activity)
        AppHost.idleUntil { UserMessagingPlatform.getConsentInformation(activity).canRequestAds() }
        // Goes to settings and back, so the list screen is built again after the consent info has
        // arrived.
        list.viewBinding.rootView.findViewById<View>(R.id.drawerSettings)!!.performClick()
        AppHost.idleUntil { AppHost.topKey(activity) == com.zenrolio.pdfscanner.feature.settings.SettingsScreenKey }
        activity.onBackPressedDispatcher.onBackPressed()
        // The return is detected by a different list fragment instance that is attached to the
        // window; Fragment equality is identity.
        AppHost.idleUntil { AppHost.listScreen(activity) != list && AppHost.listScreen(activity).view?.isAttachedToWindow == true }
        val item = AppHost.listScreen(activity).viewBinding.rootView.findViewById<View>(R.id.drawerPrivacyPolicy)!!
        assertEquals(View.VISIBLE, item.visibility)
        item.performClick()
        AppHost.idleUntil { org.robolectric.shadows.ShadowLog.getLogsForTag("AdsConsent").isNotEmpty() }
        // single() also fails the test if the tag logged more than one line.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("AdsConsent").single().msg.startsWith("Ads consent refreshed"))
    }

    @Test
    fun `a paid user gets no banner ad, no interstitial on save and no app-open ad on return`() {
        val store = app.store2.PurchaseClient.getInstance()
        // Before launch, the purchase client is replaced by one backed by PaidStore, keeping the
        // current in-house configuration, so the app starts as a paid user.
        app.store2.PurchaseClient.instance = app.store2.PurchaseClient(PaidStore(), app.store.NoOpStoreCallbacks(), store.inHouseConfiguration)
        val controller = returningUserOnline()
        val activity = controller.get()
        AppHost.makeDocument(pages = 1)
        editAndSave(activity)
        AppHost.idleUntil { fullScreenAd() != null }
        awayAndBack(controller, java.time.Duration.ofMinutes(2))
        AppHost.idleUntil { fullScreenAd() != null }
        assertEquals(null, fullScreenAd())
        // A null next started activity means the cross-promotion screen was not launched either.
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).nextStartedActivity)
        // The whole window is searched, so this check also covers the banner.
        assertTrue(!showsAd(activity.window.decorView))
    }

    /**
     * Returns the last showing dialog whose window holds an ad text. These tests detect both
     * interstitial and app-open ads through it.
     */
    private fun fullScreenAd() = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && showsAd(it.window!!.decorView) }
}
