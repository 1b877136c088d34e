package app.store

/**
 * Why a store request ended without a purchase.
 */
enum class ErrorType {
    FailedToConnect,
    FailedToQuery,
    FailedToPurchase,
    PurchaseFlowCanceled,
}
