package products

import android.os.Parcelable
import app.subscription.ProductSlot
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotions
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize
import plans.InstallmentPriceDisplay

/** The screen options a products config may offer. */
interface ProductsOffer {
    val isRestoreButtonVisible: Boolean
    val isHowItWorksVisible: Boolean
    val isSubscriptionAutoRenewal: Boolean
}

/** A paywall type whose slots carry promotions. */
interface Trial {
    val promotions: Promotions
}

/** The products of the three plan slots; an empty slot holds [DefaultPurchases.Purchase]. */
@Parcelize
data class ProductList(val first: Product, val second: Product, val third: Product) : Parcelable {
    /** The real products, empty slots left out. */
    val subscriptions: List<Product>
        get() = listOf(first, second, third).filter { it != DefaultPurchases.Purchase }
}

/** The plans of a paywall: the slot products, the slot selected at the start and the screen options. */
@Parcelize
data class PlanProducts(
    val productList: ProductList,
    val defaultSlot: ProductSlot = ProductSlot.SECOND,
    val showsPlanDetails: Boolean = false,
    override val isRestoreButtonVisible: Boolean = false,
    override val isHowItWorksVisible: Boolean = false,
    override val isSubscriptionAutoRenewal: Boolean = true,
    override val installmentProduct: Product? = null,
) : Parcelable, ProductsOffer, InstallmentPriceDisplay {
    init {
        require(DefaultPurchases.forSlot(productList, defaultSlot) != DefaultPurchases.Purchase) {
            "defaultSlot should point to a valid product"
        }
    }
}

object DefaultPurchases {
    /** The placeholder of an empty slot. */
    val Purchase: Product = Product.Purchase("")

    fun forSlot(list: ProductList, slot: ProductSlot): Product = when (slot) {
        ProductSlot.FIRST -> list.first
        ProductSlot.SECOND -> list.second
        ProductSlot.THIRD -> list.third
    }
}

object ProductSelection {
    fun resolve(list: ProductList, slot: ProductSlot): Product = DefaultPurchases.forSlot(list, slot)
}
