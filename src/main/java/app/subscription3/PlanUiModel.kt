package app.subscription3

/**
 * The texts of one plan button.
 */
data class PlanUiModel(
    val loading: Boolean,
    val title: String,
    val price: String,
    val originalPrice: String?,
    val paymentInterval: String?,
    val installmentPrice: String?,
    val installmentPaymentInterval: String?,
    val isOneTimePayment: Boolean,
    val priceSizeFix: Boolean,
    val showForeverPrice: Boolean,
    val showInstallmentPrice: Boolean,
    val oneTimeSubscriptionDiscount: Boolean,
)
