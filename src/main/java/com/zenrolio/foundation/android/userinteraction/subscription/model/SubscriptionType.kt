package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import app.subscription.ReviewedSubscriptionType
import kotlinx.parcelize.Parcelize
import plans.Orientation
import products.PlanProducts
import products.ProductList
import products.Trial

/**
 * The paywall's title text.
 */
@Parcelize
data class SubscriptionTitle(val text: CharSequence) : Parcelable {
    fun provideTitle(): CharSequence = text
}

/**
 * How the plans are laid out: side by side (HORIZONTAL) or stacked (VERTICAL).
 */
@Parcelize
data class LayoutConfig(val orientation: Orientation = Orientation.HORIZONTAL) : Parcelable

@Parcelize
data class DiscountInfo(val percent: Int) : Parcelable

/**
 * The three paywall variants. Each has a title, its products (three slots), the promotions of
 * the slots and optional trial products for the free-trial toggle.
 */
sealed class SubscriptionType : Parcelable, Trial {
    abstract val title: SubscriptionTitle
    abstract val productsConfig: PlanProducts
    abstract val trialProducts: ProductList?
    abstract val planFeatures: List<CharSequence>
    abstract val planFootnote: CharSequence?

    /** The toggle shows only when trial products are configured. */
    val hasTrialToggle: Boolean
        get() = trialProducts != null

    /** The products of the three slots. */
    fun getProducts(): ProductList = productsConfig.productList

    @Parcelize
    data class Standard(
        override val title: SubscriptionTitle,
        override val productsConfig: PlanProducts,
        val layoutConfig: LayoutConfig = LayoutConfig(),
        override val promotions: Promotions = Promotions.EMPTY,
        override val trialProducts: ProductList? = null,
        val followupOffer: FollowupOffer? = null,
        override val planFeatures: List<CharSequence> = emptyList(),
        override val planFootnote: CharSequence? = null,
        val features: List<Feature> = emptyList(),
        override val reviews: List<UserReview>? = null,
        override val isCompact: Boolean = false,
    ) : SubscriptionType(), ReviewedSubscriptionType

    @Parcelize
    data class Discount(
        override val title: SubscriptionTitle,
        override val productsConfig: PlanProducts,
        val discountBlockConfig: DiscountBlockConfig,
        val discountInfo: DiscountInfo,
        override val promotions: Promotions = Promotions.EMPTY,
        override val trialProducts: ProductList? = null,
        override val planFeatures: List<CharSequence> = emptyList(),
        override val planFootnote: CharSequence? = null,
    ) : SubscriptionType()

    @Parcelize
    data class WinBack(
        override val title: SubscriptionTitle,
        override val productsConfig: PlanProducts,
        val discountPercent: Int,
        override val promotions: Promotions = Promotions.EMPTY,
        override val trialProducts: ProductList? = null,
        override val planFeatures: List<CharSequence> = emptyList(),
        override val planFootnote: CharSequence? = null,
    ) : SubscriptionType()
}
