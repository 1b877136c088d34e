/*
 * Connects to Google Play Billing, loads product details for the one-time and subscription
 * products in InAppProducts, reads the user's current purchases, acknowledges any that are
 * unacknowledged, and reports product state to a PurchaseListenerDispatcher. initialize must run
 * first: it builds the BillingClient, registers a network callback and defers
 * startSetupPurchaseJob until the process first starts. The setup job fills productDetailsMap and
 * purchaseTokens, and launchPurchaseFlow, getProductDetails and consumePurchase read them
 * afterwards. The same job logs trial, renewal and cancel analytics into the settings held by
 * subscriptionTracker, and marks cancelState, which getStatus reads.
 */
package inapppurchase.googleplay

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkRequest
import analytics.Analytics2
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import app.billing.ProductDetailsListener
import app.billing.ProductDetailsResult
import app.billing.PurchasesListener
import app.billing.PurchasesResult
import app.billing.getDiscountedPhase
import app.billing.getFreeTrialDays
import app.billing.getRegularPricePhase
import app.billing.pickSubscriptionOffer
import app.billing2.PurchaseUpdateHandler
import app.config.KeyValueStore
import app.events.EventParam
import app.events.ParametrizedEvent
import app.lifecycle.addOneshotStartObserver
import app.settings.SettingsStoreAdapter
import app.store.ErrorType
import app.store.Sku
import app.store.StoreCallbacks
import app.store.StorePurchase
import app.store2.InAppProducts
import app.store2.InAppPurchaseClient
import app.store2.PurchaseListenerDispatcher
import app.store2.UserPaidStatus
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.applicationmanagement.market.PurchaseOffer
import com.zenrolio.foundation.applicationmanagement.market.getBillingPeriodMillis
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class GooglePlayInAppPurchaseClient(
    private val products: InAppProducts,
    private val storage: StoreCallbacks
) : InAppPurchaseClient {
    /**
     * Only ever set to true, right after productDetailsMap is refilled in a setup run, so isReady
     * stays false until the first run has stored product details.
     */
    private var isSetupComplete = false
    /**
     * Holds the running setup coroutine so startSetupPurchaseJob can refuse to start a second one;
     * it is cleared when the job completes for any reason.
     */
    private var setupJob: Job? = null
    /**
     * Stays null until initialize; reading the client getter before then fails through
     * checkNotNull with an IllegalStateException.
     */
    private var billingClient: BillingClient? = null
    /**
     * Assigned only in initialize; any dispatchResult or notify call before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var inAppPurchaseClientListener: PurchaseListenerDispatcher
    /**
     * Cleared and refilled on each successful setup run; it only holds products whose id matches
     * an entry in allProducts, so a product Play did not return has no entry.
     */
    private val productDetailsMap = mutableMapOf<Product, ProductDetails>()
    /**
     * Purchase token per one-time product, filled from the purchases query in setup;
     * consumePurchase needs an entry here to do anything.
     */
    private val purchaseTokens = mutableMapOf<Product.Purchase, String>()
    /**
     * Holds product ids whose acknowledgement returned OK; acknowledgePurchase skips any purchase
     * that contains one of them. Entries are dropped on consume and when a product is no longer
     * among the current purchases.
     */
    private val pendingAcknowledgements = arrayListOf<String>()
    /**
     * Its wasSubCanceled flag is raised when a tracked subscription disappears from the purchases;
     * getStatus reads it.
     */
    private val cancelState = UserPaidStatus(ApplicationDelegateBase.getInstance())
    /**
     * Per-product analytics state lives in these settings under keys such as "subscribed",
     * "trial_complete" or "renew_reported" with the product id appended.
     */
    internal val subscriptionTracker = PurchaseOffer(
        SettingsStoreAdapter(KeyValueStore(), "subscriptionLogger"),
        Analytics2.getInstance().logger
    )

    private val client: BillingClient
        get() = checkNotNull(billingClient)

    override val allProducts: List<Product>
        get() = products.allProducts

    /**
     * Requires both a connected client and a finished product-details load; connecting alone is
     * not enough. Throws if initialize has not run.
     */
    override val isReady: Boolean
        get() = client.isReady && isSetupComplete

    /**
     * The outcome of the flow arrives through the PurchaseUpdateHandler set in initialize; this
     * method only reports errors that occur before the flow starts.
     */
    override fun launchPurchaseFlow(activity: Activity, product: Product) {
        if (!isReady) {
            inAppPurchaseClientListener.dispatchResult(ErrorType.FailedToPurchase, "Client is not ready", false)
            return
        }

        // A product has no details if Play did not return it or no setup run has finished yet.
        val productDetails = productDetailsMap[product]
        if (productDetails == null) {
            val exception = RuntimeException("Trying to purchase unknown sku: ${product.productId}")
            Analytics2.getInstance().logger.logException(exception)
            inAppPurchaseClientListener.dispatchResult(ErrorType.FailedToPurchase, "Unknown SKU", false)
            return
        }

        val detailsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        // Subscription flows need an offer token; pickSubscriptionOffer must yield an offer here,
        // as a null makes the !! throw.
        if (productDetails.productType == BillingClient.ProductType.SUBS) {
            val offerToken = productDetails.pickSubscriptionOffer(product)!!.offerToken
            detailsBuilder.setOfferToken(offerToken)
        }
        // Each flow carries exactly one product.
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(detailsBuilder.build())).build()
        client.launchBillingFlow(activity, params)
    }

    /**
     * Returns a status code derived from the products that storage.canPurchase accepts. Traced:
     * nothing accepted and no cancel seen gives 1; only removeAds gives 2; only a premium product
     * gives 3; both give 4. When nothing is accepted but a subscription cancel was recorded, the
     * flow falls through to the else branch and gives 5.
     */
    override fun getStatus(): Int {
        val ownedProducts = products.allProducts.filter(storage::canPurchase)
        if (ownedProducts.isEmpty() && !cancelState.wasSubCanceled) {
            return 1
        }

        // removeAds is compared as a single product, while premium is checked as a collection.
        val hasRemoveAds = ownedProducts.any { it == products.removeAds }
        val hasPremium = ownedProducts.any { it in products.premium }

        return when {
            hasRemoveAds && hasPremium -> 4
            hasRemoveAds -> 2
            hasPremium -> 3
            else -> 5
        }
    }

    /**
     * Builds a Sku from the cached Play details, returning null when the product has no details or
     * its class and Play product type disagree. One-time products carry their price, with the
     * second price slot null, 0L micros and 0 trial days.
     */
    override fun getProductDetails(product: Product): Sku? {
        val details = productDetailsMap[product] ?: return null
        when (product) {
            is Product.Purchase -> {
                if (details.productType == BillingClient.ProductType.INAPP) {
                    val offer = details.oneTimePurchaseOfferDetails
                    if (offer != null) {
                        return Sku(
                            product.productId,
                            offer.formattedPrice,
                            offer.priceAmountMicros,
                            null,
                            0L,
                            offer.priceCurrencyCode,
                            0
                        )
                    }
                }
            }
            is Product.Subscription -> {
                if (details.productType == BillingClient.ProductType.SUBS) {
                    // Uses the same offer choice as launchPurchaseFlow, so the shown price belongs
                    // to the offer whose token the flow sends.
                    val offer = details.pickSubscriptionOffer(product)
                    if (offer != null) {
                        val regularPhase = offer.getRegularPricePhase()
                        // A subscription offer without a regular price phase yields null.
                        if (regularPhase != null) {
                            val discountedPhase = offer.getDiscountedPhase()
                            val price = regularPhase.formattedPrice
                            val priceMicros = regularPhase.priceAmountMicros
                            val currency = regularPhase.priceCurrencyCode
                            val trialDays = offer.getFreeTrialDays()
                            val discountedPrice = discountedPhase?.formattedPrice
                            val discountedPriceMicros = discountedPhase?.priceAmountMicros
                            // With a discount, the discounted phase fills the first price slots
                            // and the regular phase the second. For example, a 0.99 intro and a
                            // 4.99 regular price give (id, "0.99", 990000, "4.99", 4990000,
                            // currency, trialDays), with micros being millionths of the currency
                            // unit.
                            if (discountedPrice != null && discountedPriceMicros != null) {
                                return Sku(
                                    product.productId,
                                    discountedPrice,
                                    discountedPriceMicros,
                                    price,
                                    priceMicros,
                                    currency,
                                    trialDays
                                )
                            }
                            // Without a discounted phase, the regular price fills the first slots,
                            // and the second slots are null and 0L.
                            return Sku(product.productId, price, priceMicros, null, 0L, currency, trialDays)
                        }
                    }
                }
            }
            else -> error("Unknown product type")
        }
        return null
    }

    override fun initialize(listener: PurchaseListenerDispatcher) {
        // Repeat calls return here, so the listener passed to the first call is the one kept.
        if (billingClient != null) {
            // Already initialized
            return
        }

        this.inAppPurchaseClientListener = listener
        val app = ApplicationDelegateBase.getInstance()
        // Purchase updates from Play go to PurchaseUpdateHandler with this instance. Pending
        // purchases are enabled for one-time products, and the service reconnects automatically.
        billingClient = BillingClient.newBuilder(app)
            .setListener(PurchaseUpdateHandler(this))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .enableAutoServiceReconnection()
            .build()

        // Throws IllegalStateException when the system does not provide the service.
        val connectivityManager = ContextCompat.getSystemService(
            ApplicationDelegateBase.getInstance(),
            ConnectivityManager::class.java
        ) ?: error("The service ConnectivityManager could not be retrieved.")
        try {
            // NetworkCallback receives this client. A SecurityException from registering is logged
            // as a warning, and initialization goes on without the callback.
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), NetworkCallback(this))
        } catch (e: SecurityException) {
            Analytics2.getInstance().logger.logWarning("RD-1423", e)
        }

        // Setup is not started here but once, on the next process start event.
        ProcessLifecycleOwner.get().lifecycle.addOneshotStartObserver(onStart = {
            startSetupPurchaseJob()
        })

        if (DebugMenu.isEnabled()) {
            // Adds one debug menu entry per one-time product, each wired to consumePurchase
            // through PurchaseConsumeClick.
            products.allProducts.filterIsInstance<Product.Purchase>().forEach { product ->
                DebugMenu.addText(
                    DebugMenu.Category("Google in-app Purchase", expanded = true),
                    "Consume purchase",
                    "Click to consume ${product.productId}",
                    PurchaseConsumeClick(this, product)
                )
            }
        }
    }

    internal fun acknowledgePurchase(purchase: Purchase) {
        if (!DEBUG && DebugMenu.isEnabled()) {
            logDebug("Skipping acknowledgement for ${purchase.products}")
            return
        }
        // Ids are recorded only once the OK callback arrives, so two calls made before that
        // callback both send a request.
        if (purchase.products.any(pendingAcknowledgements::contains)) {
            return
        }
        val acknowledgeParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // Only an OK result records the ids; any other response leaves them out, so a later setup
        // run tries again.
        client.acknowledgePurchase(acknowledgeParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                pendingAcknowledgements.addAll(purchase.products)
            }
        }
    }

    /**
     * Debug only: consumes the one-time purchase, so it can be bought again, and reruns the setup
     * so the owned products are read anew.
     */
    internal fun consumePurchase(product: Product.Purchase) {
        // A token exists only after a setup run has read the purchases.
        val token = purchaseTokens[product]
        if (token == null) {
            logMessage("No purchase to consume for ${product.productId}")
            return
        }
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        // On success the token and acknowledgement entry are dropped and setup is rerun to reread
        // ownership. If a setup job is still running, that rerun call returns without starting
        // anything.
        client.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseTokens.remove(product)
                pendingAcknowledgements.remove(product.productId)
                startSetupPurchaseJob()
            } else {
                logMessage("Failed to consume ${product.productId}, resultCode: ${billingResult.responseCode}")
            }
        }
    }

    /**
     * Linear search by id; returns null for ids not in allProducts.
     */
    private fun String.asProduct() = products.allProducts.find { it.productId == this }

    internal fun findProduct(productId: String) = productId.asProduct()

    // Maps a product class to the matching billing product type
    private inline fun <reified T : Product> productType(): String = when (T::class) {
        Product.Purchase::class -> BillingClient.ProductType.INAPP
        Product.Subscription::class -> BillingClient.ProductType.SUBS
        else -> error("Unknown type!")
    }

    /**
     * Runs in a fixed order: connect, query one-time then subscription details, refill
     * productDetailsMap, mark setup complete, query one-time then subscription purchases, detect
     * dropped products, then notify. Any failed query dispatches FailedToQuery and ends the run,
     * leaving earlier state in place. The job is stored right after launch, so a call while it
     * runs returns early.
     */
    internal fun startSetupPurchaseJob() {
        if (setupJob != null) {
            return
        }

        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            // On false the run ends here without dispatching an error.
            if (!startConnection()) {
                return@launch
            }

            val inAppDetails = run {
                val productType = productType<Product.Purchase>()
                val params = products.allProducts.filterIsInstance<Product.Purchase>().map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it.productId)
                        .setProductType(productType)
                        .build()
                }
                // With no one-time products configured, no query is sent and the result is an
                // empty list.
                if (params.isNotEmpty()) {
                    val productDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(params).build()
                    val inAppResult = queryProductDetails(productDetailsParams)
                    if (inAppResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // A null list from an OK result counts as empty.
                        inAppResult.skuDetailsList.orEmpty()
                    } else {
                        inAppPurchaseClientListener.dispatchResult(ErrorType.FailedToQuery, "Failed to query product details", false)
                        logMessage("Failed to query product details, resultCode: ${inAppResult.billingResult.responseCode}")
                        // Null makes the elvis below end the whole run, so productDetailsMap keeps
                        // its old contents.
                        null
                    }
                } else {
                    emptyList<ProductDetails>()
                }
            } ?: return@launch

            val subsDetails = run {
                val productType = productType<Product.Subscription>()
                val params = products.allProducts.filterIsInstance<Product.Subscription>().map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it.productId)
                        .setProductType(productType)
                        .build()
                }
                if (params.isNotEmpty()) {
                    val productDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(params).build()
                    val subDetails = queryProductDetails(productDetailsParams)
                    if (subDetails.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        subDetails.skuDetailsList.orEmpty()
                    } else {
                        inAppPurchaseClientListener.dispatchResult(ErrorType.FailedToQuery, "Failed to query product details", false)
                        logMessage("Failed to query product details, resultCode: ${subDetails.billingResult.responseCode}")
                        null
                    }
                } else {
                    emptyList<ProductDetails>()
                }
            } ?: return@launch

            // The union is a set, so duplicate details collapse.
            val productDetails = inAppDetails union subsDetails

            // Cleared only after both queries have succeeded. Details whose id has no matching
            // product are dropped.
            productDetailsMap.clear()
            productDetails.forEach { details ->
                val product = details.productId.asProduct()
                if (product != null) {
                    productDetailsMap[product] = details
                }
            }

            // Setup counts as complete before purchases are read, so purchase flows can start
            // while the purchases query is still pending.
            isSetupComplete = true

            val inAppPurchases = run {
                val inAppResult = queryPurchases(productType<Product.Purchase>())
                if (inAppResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // apply hands back the purchase list itself for the later steps, while the
                    // forEach acknowledges purchases and records tokens.
                    inAppResult.purchasesList.apply {
                        forEach { purchase ->
                            if (!purchase.isAcknowledged) {
                                acknowledgePurchase(purchase)
                            }
                            purchase.products.forEach {
                                // Ids that are unknown or belong to subscriptions are skipped.
                                val product = it.asProduct() as? Product.Purchase ?: return@forEach
                                purchaseTokens[product] = purchase.purchaseToken
                            }
                        }
                    }
                } else {
                    inAppPurchaseClientListener.dispatchResult(ErrorType.FailedToQuery, "Failed to query purchase details", false)
                    logMessage("Failed to query purchases, resultCode: ${inAppResult.billingResult.responseCode}")
                    null
                }
            } ?: return@launch

            val subscriptions = run {
                val subsResult = queryPurchases(productType<Product.Subscription>())
                if (subsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    subsResult.purchasesList.apply {
                        forEach { purchase ->
                            if (!purchase.isAcknowledged) {
                                acknowledgePurchase(purchase)
                            }
                            purchase.products.forEach {
                                val product = it.asProduct() as? Product.Subscription ?: return@forEach
                                val purchaseTime = purchase.purchaseTime
                                val key = product.productId
                                val settings = subscriptionTracker.settings

                                // Only subscriptions with a stored subscribed entry are tracked
                                // for trial and renewal events.
                                if (settings.contains("subscribed$key")) {
                                    val now = System.currentTimeMillis()

                                    val completed = settings.getBoolean("trial_complete$key", false)

                                    val logger = subscriptionTracker.logger
                                    // The trial length is stored in days (default 7) and turned
                                    // into milliseconds at 86,400,000 per day, so 7 days becomes
                                    // 604,800,000.
                                    val trialPeriod = settings.getInt("trial_period$key", 7) * 86400000L

                                    if (!completed) {
                                        // TrialComplete is logged once; the stored flag stops it
                                        // from repeating on later runs.
                                        if (now - purchaseTime > trialPeriod) {
                                            logger.logEvent(ParametrizedEvent(
                                                "TrialComplete",
                                                EventParam("product", key)
                                            ))
                                            settings.putBoolean("trial_complete$key", true)
                                        }
                                    }

                                    val period = getBillingPeriodMillis(product)
                                    if (period > 0) {
                                        // Counts whole billing periods after the trial. Example: a
                                        // purchase 67 days ago, a 7-day trial and a 30-day period
                                        // give (67−7)/30 = 2, which logs SubscriptionRenew2.
                                        // Integer division means a time still within the trial
                                        // gives 0 or less and logs nothing.
                                        val renews = (now - purchaseTime - trialPeriod) / period

                                        // Each count is logged once, because the last reported
                                        // count is stored and compared.
                                        if (renews > 0 && renews != settings.getLongValue("renew_reported$key", 0L)) {
                                            logger.logEvent(ParametrizedEvent(
                                                "SubscriptionRenew$renews",
                                                EventParam("product", key)
                                            ))
                                            settings.putLong("renew_reported$key", renews)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    inAppPurchaseClientListener.dispatchResult(ErrorType.FailedToQuery, "Failed to query purchase details", false)
                    logMessage("Failed to query purchases, resultCode: ${subsResult.billingResult.responseCode}")
                    null
                }
            } ?: return@launch

            val currentPurchases: List<StorePurchase> =
                inAppPurchases.map { it.toStorePurchase() } + subscriptions.map { it.toStorePurchase() }

            // Product ids from every purchase returned by the two queries.
            val expiredInAppSkus = inAppPurchases.flatMap { it.products }
            val expiredSubsSkus = subscriptions.flatMap { it.products }
            val purchasedSkus = expiredInAppSkus + expiredSubsSkus

            // A product that storage.canPurchase accepts but that Play no longer returns counts as
            // dropped. For subscriptions this logs SubscriptionCancel, clears the tracking keys
            // and sets wasSubCanceled; for every dropped product the acknowledgement entry is
            // removed.
            for (product in products.allProducts) {
                if (storage.canPurchase(product) && !purchasedSkus.contains(product.productId)) {
                    if (product is Product.Subscription) {
                        val details = getProductDetails(product)
                        val currency = details?.currencyCode
                        val priceMicros = details?.priceMicros

                        val key = product.productId
                        val settings = subscriptionTracker.settings
                        // Compares the current price with the stored one, in the same currency
                        // only. Example: a stored USD price of 4990000 micros and a current
                        // 5990000 gives price_increased. A different currency, a missing stored
                        // price (0) or missing details give other.
                        val type = if (currency != null && priceMicros != null) {
                            val lastCurrency = settings.getString("currency_code$key")
                            val lastPriceMicros = settings.getLongValue("price_micros$key", 0L)

                            if (currency == lastCurrency && lastPriceMicros != 0L) {
                                when {
                                    priceMicros > lastPriceMicros -> "price_increased"
                                    priceMicros < lastPriceMicros -> "price_decreased"
                                    else -> "other"
                                }
                            } else {
                                "other"
                            }
                        } else {
                            "other"
                        }
                        subscriptionTracker.logger.logEvent(ParametrizedEvent(
                            "SubscriptionCancel",
                            EventParam("product", key),
                            EventParam("type", type)
                        ))
                        // Removes every per-product tracking key, so trial and renewal tracking
                        // stop until a subscribed entry is stored again.
                        settings.remove("subscribed$key")
                        settings.remove("trial_complete$key")
                        settings.remove("renew_reported$key")
                        settings.remove("currency_code$key")
                        settings.remove("price_micros$key")
                        settings.remove("trial_period$key")
                        cancelState.wasSubCanceled = true
                    }

                    pendingAcknowledgements.remove(product.productId)
                }
            }

            // Reports products that have Play details and the ids found in the current purchases.
            inAppPurchaseClientListener.notifyProductStateChanged(
                productDetailsMap.keys.toList(),
                purchasedSkus.toList()
            )
        }.also {
            setupJob = it
        }.invokeOnCompletion {
            setupJob = null
            if (it != null && it !is CancellationException) {
                logMessage("Purchase setup operation was failed: $it")
            }
        }
    }

    /**
     * Suspends until ConnectionListener resumes the continuation with the connection result. A
     * SecurityException resumes it with false, if it is still active, and is logged.
     */
    private suspend fun startConnection(): Boolean = suspendCancellableCoroutine { continuation ->
        try {
            client.startConnection(ConnectionListener(this, continuation))
        } catch (e: SecurityException) {
            if (continuation.isActive) {
                continuation.resume(false)
            }

            Analytics2.getInstance().logger.logException(e)
        }
    }

    /**
     * Turns the callback-based details query into a suspend call; ProductDetailsListener resumes
     * the continuation.
     */
    private suspend fun queryProductDetails(
        productDetailsParams: QueryProductDetailsParams
    ): ProductDetailsResult = suspendCancellableCoroutine { cont ->
        client.queryProductDetailsAsync(productDetailsParams, ProductDetailsListener(cont))
    }

    /**
     * Turns the callback-based purchases query for one product type into a suspend call;
     * PurchasesListener resumes the continuation.
     */
    private suspend fun queryPurchases(productType: String): PurchasesResult =
        suspendCancellableCoroutine { continuation ->
            val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
            client.queryPurchasesAsync(params, PurchasesListener(continuation))
        }

    /**
     * Ids with no matching product are dropped, a null orderId becomes an empty string, and an
     * unrecognised purchase state throws.
     */
    private fun Purchase.toStorePurchase() = StorePurchase(
        this.products.mapNotNull { it.asProduct() },
        purchaseTime,
        orderId.orEmpty(),
        isAutoRenewing,
        purchaseToken,
        quantity,
        purchaseState.toStorePurchaseState()
    )

    internal companion object {
        const val DEBUG = true

        // Goes to the analytics user-activity log only; logError also writes to logcat at error
        // level, and logDebug writes to both only when the debug menu is enabled.
        fun logMessage(message: String) = Analytics2.getInstance().logger.logUserActivity(message)

        fun logError(message: String) {
            logMessage(message)
            Log.e("GooglePlayInApp", message)
        }

        fun logDebug(message: String) {
            if (DebugMenu.isEnabled()) {
                logMessage(message)
                Log.i("GooglePlayInApp", message)
            }
        }

        // Maps billing purchase states onto StorePurchase states; any other value throws
        // IllegalStateException.
        fun Int.toStorePurchaseState() = when (this) {
            Purchase.PurchaseState.UNSPECIFIED_STATE -> StorePurchase.State.UNSPECIFIED_STATE
            Purchase.PurchaseState.PURCHASED -> StorePurchase.State.PURCHASED
            Purchase.PurchaseState.PENDING -> StorePurchase.State.PENDING
            else -> error("Unknown purchase state: $this")
        }
    }
}
