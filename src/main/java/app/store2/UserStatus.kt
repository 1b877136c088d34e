package app.store2

/**
 * The user's plan, in the order of the store client's status codes 1 to 5 (see
 * InAppPurchaseClient.getStatus).
 */
internal enum class PlanType {
    Free,
    NoAds,
    Premium,
    PremiumNoAds,
    Expired,
}

/**
 * The store client's status code as a plan type.
 */
internal class UserStatus(private val statusCode: Int) {
    fun getPlanType(): PlanType = PlanType.entries[statusCode - 1]

    override fun toString(): String = getPlanType().name
}
