package app.billing.util

/**
 * True for the paid statuses of InAppPurchaseClient.getStatus: remove-ads, premium, or both.
 */
fun hasPurchase(status: Int): Boolean = status in 2..4
