/*
 * Opens the subscription paywall activity with a SubscriptionConfig built by config, and checks
 * what it shows and sells. OfferingStore implements InAppPurchaseClient: it lists four products,
 * prices them from fixed micro amounts and records each purchase flow launched. The first test
 * keeps the default client, whose store is unavailable. The second test installs OfferingStore
 * through PurchaseClient.instance before opening the paywall, then reports a purchase to close it.
 */
package com.zenrolio.pdfscanner

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.store.NoOpStoreCallbacks
import app.store.Sku
import app.store2.InAppPurchaseClient
import app.store2.PurchaseClient
import app.store2.PurchaseListenerDispatcher
import app.subscription3.HorizontalPlansView
import app.subscription3.PlanSelectorLayout
import app.subscription3.VerticalPlansView
import com.zenrolio.foundation.android.userinteraction.TextValue
import com.zenrolio.foundation.android.userinteraction.subscription.model.Feature
import com.zenrolio.foundation.android.userinteraction.subscription.model.LayoutConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.UserReview
import com.zenrolio.foundation.android.userinteraction.subscription.view.UserReviewsCarousel
import plans.Orientation
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotions
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionTitle
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.applicationmanagement.market.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import products.DefaultPurchases
import products.PlanProducts
import products.ProductList

private val WEEK = Product.Subscription.Weekly("week")
private val MONTH = Product.Subscription.Monthly("month")
private val YEAR = Product.Subscription.Annual("year")
private val YEAR_TRIAL = Product.Subscription.Annual("year_trial")

/** A store offering the paywall's products (test code only): weekly, monthly, yearly and a yearly with a 7-day trial. */
private class OfferingStore : InAppPurchaseClient {
    // Every product passed to launchPurchaseFlow, in call order, so the test can see which plan
    // Buy bought.
    val launched = mutableListOf<Product>()
    override val allProducts = listOf(WEEK, MONTH, YEAR, YEAR_TRIAL)
    override val isReady = true
    override fun launchPurchaseFlow(activity: android.app.Activity, product: Product) { launched += product }
    override fun getStatus() = 1
    override fun getProductDetails(product: Product): Sku {
        // Prices are in micros, millionths of the currency unit; getValue throws for any product
        // outside these four.
        val micros = mapOf<Product, Long>(WEEK to 1_990_000L, MONTH to 4_990_000L, YEAR to 29_990_000L, YEAR_TRIAL to 29_990_000L).getValue(product)
        // Formats with German conventions: 4_990_000 micros / 1e6 = 4.99, shown as "4,99 €". Only
        // YEAR_TRIAL reports a trial period, of 7.
        return Sku(product.productId, "%.2f €".format(java.util.Locale.GERMANY, micros / 1e6), micros, null, 0, "EUR", if (product == YEAR_TRIAL) 7 else 0)
    }
    override fun initialize(listener: PurchaseListenerDispatcher) = Unit
}

@RunWith(RobolectricTestRunner::class)
class PaywallJobsTest {
    @org.junit.After
    fun tearDown() = AppHost.reset()

    /**
     * Three plans in the order week, month, year, with the second promoted as Popular. Trial
     * products line up with the plans by position: only the third slot holds YEAR_TRIAL, and the
     * other two hold DefaultPurchases.Purchase.
     */
    private fun config(orientation: Orientation = Orientation.HORIZONTAL) = SubscriptionConfig(
        SubscriptionType.Standard(
            SubscriptionTitle("Scan without limits"),
            PlanProducts(ProductList(WEEK, MONTH, YEAR)),
            LayoutConfig(orientation),
            promotions = Promotions(second = Promotion.Popular),
            trialProducts = ProductList(DefaultPurchases.Purchase, DefaultPurchases.Purchase, YEAR_TRIAL),
            features = listOf(Feature(R.drawable.ic_close_24px, TextValue.Raw("No ads"), TextValue.Raw("Scan without interruptions"))),
            reviews = listOf(UserReview("Great", "Scans in a second"), UserReview("Handy", "Always with me")),
        ),
        placement = "test",
        theme = com.zenrolio.foundation.android.userinteraction.R.style.Theme_Dcfl_UserInteraction,
    )

    /** The paywall as its activity is started: its config under KEY_CONFIG. */
    private fun openPaywall(config: SubscriptionConfig = config()): SubscriptionActivity {
        // The activity reads its configuration from the KEY_CONFIG extra.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), SubscriptionActivity::class.java).putExtra("KEY_CONFIG", config)
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        // The plans are added to their container after setup, so the test waits until the
        // container exists.
        AppHost.idleUntil { screen.findViewById<View>(R.id.plans_container) != null }
        return screen
    }

    private fun plans(screen: SubscriptionActivity) =
        screen.findViewById<android.view.ViewGroup>(R.id.plans_container)!!.getChildAt(0) as PlanSelectorLayout

    @Test
    fun `the paywall shows its stacked plans, and with the store unavailable it says so and sells nothing`() {
        AppHost.launch()
        val screen = openPaywall(config(Orientation.VERTICAL))
        // VERTICAL orientation gives the stacked VerticalPlansView.
        assertTrue(plans(screen) is VerticalPlansView)
        // The content: the features list and the reviews carousel.
        assertEquals("No ads", screen.findViewById<TextView>(R.id.titleView)!!.text.toString())
        // The carousel is found as the parent of its pager, whose adapter holds one page per
        // configured review, two here.
        val reviews = screen.findViewById<View>(R.id.pager)!!.parent as UserReviewsCarousel
        assertEquals(2, reviews.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)!!.adapter!!.itemCount)
        // With the default store unavailable, prices never load: the second plan keeps its
        // progress indicator and the purchase button stays disabled.
        assertTrue(plans(screen).planButton2.progress.visibility == View.VISIBLE)
        assertFalse(screen.findViewById<View>(R.id.purchase_button)!!.isEnabled)
        AppHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The no-internet dialog closes the paywall with it.
        ShadowDialog.getLatestDialog().dismiss()
        AppHost.idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `with a store offering the products the plans show their prices, buy starts the store's purchase flow and a purchase closes the paywall`() {
        AppHost.launch()
        val store = OfferingStore()
        // Keeps the existing in-house configuration and swaps only the store, so the paywall
        // prices its plans from OfferingStore.
        PurchaseClient.instance = PurchaseClient(store, NoOpStoreCallbacks(), PurchaseClient.getInstance().inHouseConfiguration)
        val screen = openPaywall()
        val plans = plans(screen) as HorizontalPlansView
        // Prices have loaded once the first plan's progress indicator is hidden.
        AppHost.idleUntil { plans.planButton1.progress.visibility != View.VISIBLE }
        // The second plan, the one promoted as Popular, starts selected and shows the monthly
        // price.
        assertTrue(plans.planButton2.isSelected)
        assertEquals("4,99 €", (plans.planButton2.primaryView as TextView).text.toString())

        plans.planButton1.performClick()
        AppHost.idleUntil { plans.planButton1.isSelected }
        // The price line carries the selected plan's price together with its period.
        assertEquals("1,99 €/week", screen.findViewById<TextView>(R.id.priceText)!!.text.toString())
        screen.findViewById<View>(R.id.purchase_button)!!.performClick()
        AppHost.idleUntil { store.launched.isNotEmpty() }
        // Buy launches the store's flow for the selected plan, here the weekly one.
        assertEquals(listOf<Product>(WEEK), store.launched)

        // The free-trial toggle (a trial product is configured) buys the yearly trial.
        val toggle = screen.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.trial_toggle)!!
        assertEquals(View.VISIBLE, toggle.visibility)
        // Clicking the toggle moves the selection to the third plan, the slot where YEAR_TRIAL is
        // configured.
        toggle.performClick()
        AppHost.idleUntil { plans.planButton3.isSelected }
        screen.findViewById<View>(R.id.purchase_button)!!.performClick()
        AppHost.idleUntil { store.launched.size == 2 }
        assertEquals(YEAR_TRIAL, store.launched[1])

        // The store reports the purchase: the paywall closes with its purchased result.
        PurchaseListenerDispatcher(PurchaseClient.getInstance()).onProductPurchased(YEAR_TRIAL)
        AppHost.idleUntil { screen.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).resultCode)
    }
}
