package plans

import com.zenrolio.foundation.applicationmanagement.market.Product

/** How the plan buttons are laid out. */
enum class Orientation { HORIZONTAL, VERTICAL }

/** A products config that may offer one product paid in instalments. */
interface InstallmentPriceDisplay {
    val installmentProduct: Product?
}
