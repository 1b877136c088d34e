/*
 * Holds the subscription screen's state and its one-off actions. The state is a flow of three plan
 * cards, built from the configured subscription type and the loaded store offerings. The actions
 * go through a buffered channel to the fragment. offerings must be filled before updatePlans,
 * selectPlan, hasTrial or getTrial run, because each product is looked up there with first. Plan
 * selection, the trial toggle and purchase clicks update the state and log analytics events.
 * selectedProduct keeps the product being bought until a purchase error clears it.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import analytics.logEvent
import analytics.timedEvent
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.store.ErrorType
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.model.getPromotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.getTrialProducts
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanBadge
import com.zenrolio.foundation.applicationmanagement.market.Product
import eventmodel.AnalyticsEvent
import app.events.EventParam
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import app.subscription3.PlanModel
import pricing.formatOriginalPrice
import pricing.formatPrice
import pricing.periodRatio
import products.DefaultPurchases
import products.ProductSelection
import app.subscription.ProductSlot
import products.ProductsOffer
import products.Trial
import tracking.SubscriptionOpenParams
import app.subscription2.SubscriptionUiState
import kotlin.LazyThreadSafetyMode
import app.events.DurationRanges
import app.store2.PurchaseClient
import plans.InstallmentPriceDisplay
import kotlin.math.roundToInt

internal class SubscriptionViewModel(
    val config: SubscriptionConfig,
) : ViewModel() {
    val lazyState = lazy(LazyThreadSafetyMode.NONE) { SubscriptionUiState.loading }

    /**
     * Store offerings looked up by product; createPlanItem, getTrial and hasTrial throw
     * NoSuchElementException for a product missing from this list.
     */
    var offerings = emptyList<ProductOffering>()

    /**
     * Buffered so actions sent before the fragment collects are kept; receiveAsFlow hands each
     * action to a single collector.
     */
    private val events = Channel<SubscriptionAction>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    /**
     * A second or third slot whose regular product is the DefaultPurchases.Purchase placeholder
     * starts as PlanModel.EMPTY instead of a loading card. When the products config is not a
     * ProductsOffer, the flags fall back to hidden restore and how-it-works buttons with
     * auto-renewal on.
     */
    private val state = run {
        val productsConfig = config.type.productsConfig

        val secondPlan = if (productsConfig.productList.second == DefaultPurchases.Purchase) {
            PlanModel.EMPTY
        } else {
            SubscriptionUiState.loading.secondPlan
        }

        val thirdPlan = if (productsConfig.productList.third == DefaultPurchases.Purchase) {
            PlanModel.EMPTY
        } else {
            SubscriptionUiState.loading.thirdPlan
        }

        val productSelected = productsConfig.defaultSlot
        val isTrialToggleVisible = config.type.hasTrialToggle
        val isRestoreButtonVisible = (productsConfig as? ProductsOffer)?.isRestoreButtonVisible ?: false
        val isHowItWorksVisible = (productsConfig as? ProductsOffer)?.isHowItWorksVisible ?: false
        val isSubscriptionAutoRenewal = (productsConfig as? ProductsOffer)?.isSubscriptionAutoRenewal ?: true

        MutableStateFlow(
            SubscriptionUiState.loading.copy(
                secondPlan = secondPlan,
                thirdPlan = thirdPlan,
                selectedPlanIndex = productSelected,
                isTrialToggleVisible = isTrialToggleVisible,
                isRestoreButtonVisible = isRestoreButtonVisible,
                isHowItWorksVisible = isHowItWorksVisible,
                isSubscriptionAutoRenewal = isSubscriptionAutoRenewal,
            )
        )
    }
    val stateFlow = state.asStateFlow()

    /**
     * Creation time, used by onPurchaseClick to report how long the user took before buying.
     */
    val openTimeMillis: Long = System.currentTimeMillis()

    var selectedProduct: Product? = null

    init {
        // Only a Trial type contributes promotions, one per slot in order; any other type logs an
        // empty list.
        val promotions = when (val subscriptionType = config.type) {
            is Trial -> subscriptionType.promotions.let { listOf(it.first, it.second, it.third) }
            else -> emptyList()
        }

        // Log analytic event
        val placement = config.placement
        val type = config.analyticsType
        // Logged once per view model, so a configuration change that keeps the view model does not
        // log the open again.
        logEvent(
            timedEvent(
                "SubscriptionOpen",
                SubscriptionOpenParams(placement, type, promotions, config.type, config.analyticsData),
            )
        )
    }

    @Suppress("MagicNumber")
    fun onPurchaseError(error: ErrorType, message: String, userCancelled: Boolean) {
        // Connection and query failures show the no-internet dialog and stop. Purchase failures
        // and cancels fall through to PurchaseFailed logging. Any other error type returns at once
        // and leaves selectedProduct set.
        when (error) {
            ErrorType.FailedToConnect,
            ErrorType.FailedToQuery,
                -> {
                logEvent(
                    AnalyticsEvent(
                        "SubscriptionOpenError",
                        EventParam("placement", config.placement),
                        EventParam("type", config.analyticsType),
                    )
                )
                sendAction(SubscriptionAction.ShowNoInternetDialogAction(true))
                return
            }

            ErrorType.FailedToPurchase,
            ErrorType.PurchaseFlowCanceled,
                -> {}

            else -> {
                return
            }
        }
        // A cancel is reported as user_cancel when userCancelled is set, otherwise as the message
        // cut to its first 20 characters; a purchase failure keeps the full message.
        val error = if (error == ErrorType.PurchaseFlowCanceled) {
            if (userCancelled) "user_cancel" else message.take(20)
        } else {
            message
        }
        logEvent(
            AnalyticsEvent(
                "PurchaseFailed",
                EventParam("error", error),
                EventParam("product", selectedProduct?.sku),
                EventParam("placement", config.placement),
            )
        )
        // Cleared so a later error does not report this product again.
        selectedProduct = null
    }

    /**
     * One store product with its trial length, formatted price, price in micros and optional
     * original price, as used by the plan cards.
     */
    data class ProductOffering(
        val product: Product,
        val trial: Int,
        val price: String,
        val priceMicros: Long,
        val originalPrice: String?,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Fields are written in the same order createFromParcel reads them; changing one side
         * alone breaks restoring.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeParcelable(product, flags)
            writeInt(trial)
            writeString(price)
            writeLong(priceMicros)
            writeString(originalPrice)
        }

        companion object CREATOR : Parcelable.Creator<ProductOffering> {

            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Product and price are non-null asserted on read; only originalPrice may come
                // back null.
                ProductOffering(
                    readParcelable(ProductOffering::class.java.classLoader)!!,
                    readInt(),
                    readString()!!,
                    readLong(),
                    readString(),
                )
            }

            override fun newArray(size: Int): Array<ProductOffering?> = arrayOfNulls(size)
        }
    }

    fun selectPlan(index: ProductSlot) {
        state.update { it.copy(selectedPlanIndex = index) }

        // With the trial toggle on, selecting a slot whose trial product has no trial rebuilds the
        // plans without trials, which also turns the toggle off.
        if (stateFlow.value.isTrialToggleChecked &&
            !hasTrial(ProductSelection.resolve(config.type.getTrialProducts(), stateFlow.value.selectedPlanIndex))
        ) {
            updatePlans(isTrial = false)
        }
    }

    /**
     * Rebuilds all three cards for the current offerings and trial mode, marks loading done and
     * stores the toggle value.
     */
    fun updatePlans(isTrial: Boolean) {
        state.update {
            val placement = config

            it.copy(
                isLoading = false,
                isPlanDetailsVisible = placement.type.productsConfig.showsPlanDetails,
                firstPlan = createPlanItem(
                    placement.type,
                    ProductSlot.FIRST,
                    isTrial,
                ),
                secondPlan = createPlanItem(
                    placement.type,
                    ProductSlot.SECOND,
                    isTrial,
                ),
                thirdPlan = createPlanItem(
                    placement.type,
                    ProductSlot.THIRD,
                    isTrial,
                ),
                planFeatures = placement.type.planFeatures,
                planFootnote = placement.type.planFootnote,
                isTrialToggleChecked = isTrial,
            )
        }
    }

    /**
     * In trial mode the slot's trial product is used unless it is the DefaultPurchases.Purchase
     * placeholder, in which case the slot's regular product is used.
     */
    private fun resolveProduct(type: SubscriptionType, index: ProductSlot, isTrial: Boolean): Product {
        if (isTrial) {
            val product = ProductSelection.resolve(type.getTrialProducts(), index)
                .takeIf { it != DefaultPurchases.Purchase }
            return product ?: DefaultPurchases.forSlot(type.productsConfig.productList, index)
        }
        return DefaultPurchases.forSlot(type.productsConfig.productList, index)
    }

    @Suppress("MagicNumber")
    private fun createPlanItem(type: SubscriptionType, index: ProductSlot, isTrial: Boolean): PlanModel {
        val product = resolveProduct(type, index, isTrial)
        val promotion = type.getPromotion(index)
        // A placeholder slot gets an empty card and never reaches the offerings lookup.
        if (product == DefaultPurchases.Purchase) {
            return PlanModel.EMPTY
        }
        val offering = offerings.first { it.product == product }
        val priceMicros = offering.priceMicros
        // Micros to units: 4,990,000 micros gives 4.99.
        val priceValue = priceMicros / 1E06
        val price = offering.price
        // A Discount subscription type takes priority over any slot promotion, then a fixed
        // discount, then a calculated one; otherwise no old price is shown.
        val oldPrice = when {
            type is SubscriptionType.Discount -> formatOriginalPrice(type.discountInfo.percent, priceMicros, price)
            promotion is Promotion.Discount.Fixed -> {
                val productOffering = offerings.first { it.product == product }
                // A 100% discount has no original price to show
                val percent = promotion.value.takeIf { it != 100 }
                if (percent != null) {
                    formatOriginalPrice(percent, productOffering.priceMicros, productOffering.price)
                } else {
                    null
                }
            }

            promotion is Promotion.Discount.Calculated -> {
                val productOffering = offerings.first { it.product == product }
                val baseOffering = offerings.first { it.product == promotion.baseProduct }
                // The old price is what the base product would cost over this product's period:
                // with a ratio of 12 and a base of 1,000,000 micros, the value is 12.0.
                val ratio = periodRatio(
                    productOffering.product as Product.Subscription,
                    baseOffering.product as Product.Subscription,
                )
                val basePriceMicros = baseOffering.priceMicros
                formatPrice(ratio * basePriceMicros / 1E06, basePriceMicros, baseOffering.price)
            }

            else -> null
        }
        val period = product.period
        val trial = getTrial(product)
        // A calculated badge is 1 minus this price over the base price scaled by the period ratio.
        // For price 6,000,000, base 1,000,000 and ratio 12, that is (1 - 0.5) * 100 = 50 percent.
        val badge = when (promotion) {
            null -> null
            is Promotion.Popular -> PlanBadge.Popular
            is Promotion.Discount.Fixed -> PlanBadge.Discount(promotion.value)
            is Promotion.Discount.Calculated -> {
                val baseOffering = offerings.first { it.product == promotion.baseProduct }
                val basePriceMicros = baseOffering.priceMicros.toFloat()
                val baseProduct = baseOffering.product as Product.Subscription
                val percent = ((1 - priceMicros / (basePriceMicros *
                    periodRatio(offering.product as Product.Subscription, baseProduct))) * 100).roundToInt()
                PlanBadge.Discount(percent)
            }

            is Promotion.BestOffer -> PlanBadge.BestOffer
        }
        // The boolean tells whether the store reported an original price for this offering.
        return PlanModel(
            price,
            priceValue,
            oldPrice,
            period,
            trial,
            badge,
            offering.originalPrice != null,
            product.sku,
        )
    }

    fun hasTrial(product: Product): Boolean {
        // The placeholder has no offering, so it is answered before the lookup that would throw.
        if (product == DefaultPurchases.Purchase) return false
        return getTrial(product) > 0
    }

    fun getTrial(product: Product): Int {
        return offerings.first { it.product == product }.trial
    }

    fun sendAction(action: SubscriptionAction) {
        events.trySend(action)
    }

    /** The screen commands, for the fragment. */
    val commands get() = eventFlow

    /** The screen state, for the fragment. */
    val uiState get() = stateFlow

    /** The writable state, for the billing listener's compare-and-set update. */
    internal val mutableState get() = state

    val offeringMapper = OfferingMapper()

    /**
     * The buy button: with the store not ready the no-internet dialog shows (the screen stays);
     * otherwise the selected slot's product (its trial product while the toggle is on) is bought.
     */
    fun onPurchaseClick() {
        // Checked first, so nothing is logged as initiated or stored in selectedProduct while the
        // client is not ready.
        if (!PurchaseClient.getInstance().client.isReady) {
            logEvent(AnalyticsEvent("SubscriptionInitiateError"))
            sendAction(SubscriptionAction.ShowNoInternetDialogAction(false))
            return
        }
        val uiState = stateFlow.value
        val product = resolveProduct(config.type, uiState.selectedPlanIndex, uiState.isTrialToggleChecked)
        // Time since the screen opened, bucketed into a ShortDurationRange label.
        val rangeLabel = DurationRanges.getRangeLabel(
            System.currentTimeMillis() - openTimeMillis,
            DurationRanges.ShortDurationRange::class.java,
        )
        logEvent(
            AnalyticsEvent(
                "SubscriptionInitiate",
                EventParam("product", product.sku),
                EventParam("placement", config.placement),
                EventParam("time", rangeLabel),
                EventParam("type", config.analyticsType),
                EventParam("trial", uiState.isTrialToggleChecked),
                EventParam("source", "base_subscription"),
            )
        )
        // Kept so a later purchase error can report its sku.
        selectedProduct = product
        sendAction(SubscriptionAction.StartPurchaseAction(product, null))
    }

    fun onPlanSelected(slot: ProductSlot) = selectPlan(slot)

    /**
     * The free-trial toggle rebuilds the plans with or without trials; turned on while the
     * selected plan has no trial, the first plan with one (else the first) is selected.
     */
    fun onTrialToggled(isTrial: Boolean) {
        if (isTrial) {
            logEvent(AnalyticsEvent("SubscriptionScreenTrialActivate"))
        }
        updatePlans(isTrial)
        val trials = config.type.getTrialProducts()
        // For example, if the toggle is turned on while FIRST has no trial but SECOND does, SECOND
        // is selected. If no slot has a trial, FIRST is selected, and selectPlan then turns the
        // toggle back off.
        if (isTrial && !hasTrial(ProductSelection.resolve(trials, stateFlow.value.selectedPlanIndex))) {
            selectPlan(ProductSlot.entries.firstOrNull { hasTrial(ProductSelection.resolve(trials, it)) } ?: ProductSlot.FIRST)
        }
    }

    /** Buys the configured instalment product. */
    fun onInstallmentClick() {
        // Returns without action when the products config offers no installment product.
        val product = (config.type.productsConfig as? InstallmentPriceDisplay)?.installmentProduct ?: return
        selectedProduct = product
        sendAction(SubscriptionAction.StartPurchaseAction(product, null))
    }

    fun onTrialInfoClick() {
        logEvent(AnalyticsEvent("SubscriptionTrialInfo", EventParam("placement", config.placement)))
    }

    fun onCloseClick() {
        logEvent(AnalyticsEvent("SubscriptionClose", EventParam("placement", config.placement), EventParam("type", config.analyticsType)))
        // Only logs and sends BackAction; closing is left to whoever collects the actions.
        sendAction(SubscriptionAction.BackAction)
    }
}
