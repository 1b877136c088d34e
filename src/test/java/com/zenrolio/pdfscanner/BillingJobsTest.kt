/*
 * Exercises the remove-ads billing paths on a launched app: a store that cannot connect, a
 * PaidStore put in place of the app's PurchaseClient, a purchase reported through Play Billing's
 * update handler that must survive a restart, and the promo and upgrade links that open
 * PurchaseActivity. The activity launches lazily on first use, so each test can swap
 * PurchaseClient.instance or write preferences first, and tearDown clears the process-wide
 * singletons so the next test's app builds its own client. PurchaseActivity is never started by
 * Robolectric; each test builds it from the intent the app started.
 */
package com.zenrolio.pdfscanner

import android.view.View
import app.store.NoOpStoreCallbacks
import app.store.Sku
import app.store2.InAppPurchaseClient
import app.store2.PurchaseClient
import app.store2.PurchaseListenerDispatcher
import app.billing2.PurchaseUpdateHandler
import app.store2.PlanType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import inapppurchase.googleplay.GooglePlayInAppPurchaseClient
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.applicationmanagement.market.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A store that answers with the remove-ads product owned: test code only, so the app itself never grants it. In front of
 * the app's own client ([reportsTo]) it owns nothing itself: a purchase is reported to that client as Play Billing's
 * purchases-updated listener reports it, and the status is that client's.
 */
internal class PaidStore(private val reportsTo: GooglePlayInAppPurchaseClient? = null) : InAppPurchaseClient {
    /**
     * Each product a purchase flow was started for, in order; tests read it to see that buy
     * reached the store.
     */
    val launched = mutableListOf<Product>()
    /**
     * The store offers exactly one product, the app's configured remove-ads product.
     */
    override val allProducts: List<Product> = listOf(config.AppConfigProvider.REMOVE_ADS_PRODUCT)
    override val isReady = true
    override fun launchPurchaseFlow(activity: android.app.Activity, product: Product) {
        launched += product
        // With a wrapped client, a purchase of the product is handed to a PurchaseUpdateHandler
        // for that client with response code 0 and a purchase whose JSON holds only the productId
        // and whose signature is empty; with none, the flow is only recorded.
        reportsTo?.let { PurchaseUpdateHandler(it).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), listOf(Purchase("""{"productId":"${product.productId}"}""", ""))) }
    }
    /**
     * The status is the wrapped client's when there is one, otherwise the fixed value 2.
     */
    override fun getStatus() = reportsTo?.getStatus() ?: 2
    /**
     * Fixed details for any product; the "1,99 €" string is what the purchase screen is expected
     * to show as its title.
     */
    override fun getProductDetails(product: Product) = Sku(product.productId, "1,99 €", 1_990_000, null, 0, "EUR", 0)
    /**
     * The dispatcher is not kept here but set on the wrapped client, so that client reports to
     * whatever PurchaseClient initialised this store with.
     */
    override fun initialize(listener: PurchaseListenerDispatcher) { reportsTo?.inAppPurchaseClientListener = listener }
}

@RunWith(RobolectricTestRunner::class)
class BillingJobsTest {
    /**
     * Lazy, so nothing launches until a test first touches the activity; work done before that,
     * such as replacing PurchaseClient.instance, is in place when the app starts.
     */
    private val controller by lazy { AppHost.launch() }
    private val activity get() = controller.get()

    @org.junit.After
    fun tearDown() = AppHost.reset()

    /** The remove-ads screen's launch countdown at its last launch before the screen opens. */
    private fun lastCountdownLaunch() = androidx.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
        .edit().putInt("remove_ads_countdown_launches_left", 1).commit()

    /**
     * Waits for the documents list (launching the app on first use), opens its drawer through the
     * hamburger listener and returns the ad-free entry, which must exist.
     */
    private fun drawerItem(): View {
        val list = AppHost.listScreen(activity)
        list.viewBinding.contentView.toolbar.onHamburgerClickListener()
        // The condition is already true, so this is a single looper idle with no waiting loop.
        AppHost.idleUntil { true }
        return list.viewBinding.rootView.findViewById(R.id.drawerAdFree)!!
    }

    @Test
    fun `store unavailable keeps the app unpaid, and the remove-ads screen answers buy with its error`() {
        // With the countdown at its last launch, starting the app opens PurchaseActivity by
        // itself.
        lastCountdownLaunch()
        val item = drawerItem()
        // Taking the countdown's started activity here also leaves the queue empty, so the one
        // read after the click is the click's own.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val store = PurchaseClient.getInstance()
        // No store connection is made under the test, so the app's own client stays not ready and
        // reports a connection failure.
        assertFalse(store.client.isReady)
        assertTrue(store.isConnectionFailed)
        assertEquals(1, store.client.getStatus())
        assertEquals(View.VISIBLE, item.visibility)

        item.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, intent.component!!.className)
        // Built from the app's intent by hand, as Robolectric only records the start.
        val screen = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.purchase_button)!!.performClick()
        // Buy with no store answers with a dialog, which may show only after queued work runs.
        AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun `a paid store hides remove ads and the remove-ads screen shows its price`() {
        val paid = PaidStore()
        val old = PurchaseClient.getInstance()
        // Replaced before drawerItem first launches the app, keeping the storage callbacks out of
        // it and reusing the app's in-house configuration.
        PurchaseClient.instance = PurchaseClient(paid, NoOpStoreCallbacks(), old.inHouseConfiguration)
        lastCountdownLaunch()
        assertEquals(View.GONE, drawerItem().visibility)
        // Although the countdown is at its last launch, a paid status starts no purchase screen.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        val intent = PurchaseActivity.PurchaseContract.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), null)
        val screen = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        assertEquals("1,99 €", screen.findViewById<android.widget.TextView>(R.id.purchase_title)!!.text.toString())
        // This PaidStore wraps no client, so the click is only recorded and nothing is reported
        // back.
        screen.findViewById<View>(R.id.purchase_button)!!.performClick()
        assertEquals(listOf(config.AppConfigProvider.REMOVE_ADS_PRODUCT), paid.launched)
    }

    /** The app starts again, as in a new process on the same device: its preferences are kept. */
    private fun restart(): com.zenrolio.pdfscanner.main.MainActivity {
        // The singletons go first, so the new application's onCreate builds them again instead of
        // finding the old ones.
        AppHost.reset()
        val app = ScannerApplication()
        // Attached to the old application's base context, so the same preferences and files folder
        // are seen, as on the same device.
        shadowOf(app).callAttach(org.robolectric.RuntimeEnvironment.getApplication().baseContext)
        // Made the current application before onCreate, so AppHost and the app's own lookups reach
        // the new instance.
        org.robolectric.RuntimeEnvironment.application = app
        app.onCreate()
        return AppHost.launch().get()
    }

    @Test
    fun `a purchase the store reports makes the user ad-free, also after a restart`() {
        val app = PurchaseClient.getInstance()
        // Wrapping the app's own client routes the reported purchase into it and into the app's
        // storage, which the restarted app reads back.
        PurchaseClient.instance = PurchaseClient(PaidStore(app.client as GooglePlayInAppPurchaseClient), app.storage, app.inHouseConfiguration)
        val item = drawerItem()
        assertEquals(PlanType.Free, PurchaseClient.getInstance().status.getPlanType())
        item.performClick()
        val screen = Robolectric.buildActivity(PurchaseActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        screen.findViewById<View>(R.id.purchase_button)!!.performClick()
        // The purchase screen returns the purchased flag in its result intent.
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("com.zenrolio.foundation.android.userinteraction.EXTRA_PURCHASED", false))
        assertEquals(PlanType.NoAds, PurchaseClient.getInstance().status.getPlanType())
        assertEquals(View.GONE, item.visibility)
        val banner = activity.findViewById<android.view.ViewGroup>(R.id.adsViewContainer)!!
        // The banner is still in its container right after the purchase; only the pause and resume
        // below clear it.
        assertEquals(1, banner.childCount)
        controller.pause().resume()
        assertEquals(0, banner.childCount)

        val again = restart()
        // The app's own store client, which reads the purchase from the app's storage; no banner, no full-screen ads.
        assertTrue(PurchaseClient.getInstance().client is GooglePlayInAppPurchaseClient)
        assertEquals(PlanType.NoAds, PurchaseClient.getInstance().status.getPlanType())
        assertFalse(PurchaseClient.getInstance().adsPolicy.shouldShowAds())
        assertEquals(0, again.findViewById<android.view.ViewGroup>(R.id.adsViewContainer)!!.childCount)
        val list = AppHost.listScreen(again)
        list.viewBinding.contentView.toolbar.onHamburgerClickListener()
        AppHost.idleUntil { true }
        assertEquals(View.GONE, list.viewBinding.rootView.findViewById<View>(R.id.drawerAdFree)!!.visibility)
    }

    /**
     * Fifteen rounds of 20 ms real sleep and 100 ms of looper time, about 1.5 s of looper time,
     * run in full whatever happens; used where the test checks that nothing shows.
     */
    private fun settle() = repeat(15) { Thread.sleep(20); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }

    @Test
    fun `the remove-ads promo shows before an interstitial once one was dismissed, and not before`() {
        // A returning user (the 1.3.9 rule wants two sessions).
        com.zenrolio.foundation.android.ApplicationDelegateBase.getInstance().settings.preferences.setInt("application.launchCount", 2)
        AppHost.listScreen(activity)
        // The app's interstitial controller from its Hilt component, whose event flow is fed
        // directly in place of real ads.
        val ads = ((activity.application as app.di.HiltScannerApplication).generatedComponent() as app.di.AppComponent).interstitialAdController.get()
        ads.eventFlow.tryEmit(app.advertising.InterstitialEvent.Requested("EditScreenSave"))
        settle()
        // A request with no earlier dismissal shows no promo dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())

        ads.eventFlow.tryEmit(app.advertising.InterstitialEvent.Dismissed("EditScreenSave"))
        settle()
        ads.eventFlow.tryEmit(app.advertising.InterstitialEvent.Requested("EditScreenSave"))
        // After one dismissal, the next request brings up the promo dialog, which can need several
        // looper passes.
        AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the click's posted work so the purchase screen's start is recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, intent.component!!.className)
        // The purchase config travels under KEY_CONFIG and names where the screen was opened from.
        assertEquals("interstitialPromo", intent.getParcelableExtra<com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig>("KEY_CONFIG")!!.placement)
    }

    @Test
    fun `an ad's remove-ads link asks for the upgrade, which opens the purchase screen placed at the ad`() {
        AppHost.listScreen(activity)
        // What the native ad's, in-house banner's and cross-promo screen's remove-ads links call.
        PurchaseClient.getInstance().inHouseConfiguration.onUpgradeRequested(activity, "nativeAds")
        // Read with no idling, so the upgrade request starts the purchase screen at once.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, intent.component!!.className)
        assertEquals("nativeAds", intent.getParcelableExtra<com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig>("KEY_CONFIG")!!.placement)
    }
}
