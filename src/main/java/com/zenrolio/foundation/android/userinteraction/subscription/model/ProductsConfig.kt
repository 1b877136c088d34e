/*
 * Describes how subscription products are offered, as one of three parcelable variants that share
 * the products, the selected slot and the period-duration flag. Standard and Discount add
 * orientation, optional trial products and display flags, and also act as ProductsOffer and
 * InstallmentPriceDisplay. WinBack carries only the shared members. Every variant checks at
 * construction that selectedProduct resolves through selectProduct to something other than
 * EMPTY_PRODUCT.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import offer.EMPTY_PRODUCT
import offer.InstallmentPriceDisplay
import offer.Orientation
import offer.ProductSlot
import offer.ProductsOffer
import offer.selectProduct

sealed interface ProductsConfig : Parcelable {
    val products: Products
    val selectedProduct: ProductSlot
    val periodDurationExplicit: Boolean

    /**
     * Typed as TrialProducts.Standard, so this variant cannot hold the discount kind of trial
     * products.
     */
    @Parcelize
    data class Standard(
        override val products: Products,
        override val orientation: Orientation = Orientation.HORIZONTAL,
        override val trialProducts: TrialProducts.Standard? = null,
        override val selectedProduct: ProductSlot = ProductSlot.SECOND,
        override val periodDurationExplicit: Boolean = true,
        override val priceSizeFix: Boolean = false,
        override val showForeverPrice: Boolean = false,
        override val showInstallmentPrice: Boolean = true,
    ) : ProductsConfig, ProductsOffer, InstallmentPriceDisplay {

        /**
         * Fails with IllegalArgumentException from the constructor, so copy() with a bad slot
         * throws too. The default SECOND slot works only if selectProduct finds a product there.
         */
        init {
            require(selectProduct(products, selectedProduct) != EMPTY_PRODUCT) {
                "selectedProduct should point to a valid product"
            }
        }
    }

    @Parcelize
    data class Discount(
        override val products: Products,
        override val orientation: Orientation = Orientation.HORIZONTAL,
        override val trialProducts: TrialProducts.Discount? = null,
        override val selectedProduct: ProductSlot = ProductSlot.SECOND,
        override val periodDurationExplicit: Boolean = true,
        override val priceSizeFix: Boolean = false,
        override val showForeverPrice: Boolean = false,
        override val showInstallmentPrice: Boolean = true,
    ) : ProductsConfig, ProductsOffer, InstallmentPriceDisplay {

        init {
            require(selectProduct(products, selectedProduct) != EMPTY_PRODUCT) {
                "selectedProduct should point to a valid product"
            }
        }
    }

    /**
     * Not a ProductsOffer, so it has no orientation, trial products or price display flags.
     */
    @Parcelize
    data class WinBack(
        override val products: Products,
        override val selectedProduct: ProductSlot = ProductSlot.SECOND,
        override val periodDurationExplicit: Boolean = true,
    ) : ProductsConfig {

        init {
            require(selectProduct(products, selectedProduct) != EMPTY_PRODUCT) {
                "selectedProduct should point to a valid product"
            }
        }
    }
}
