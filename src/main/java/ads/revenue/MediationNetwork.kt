package ads.revenue

/**
 * The mediation platform that served an ad.
 */
enum class MediationNetwork {
    ADMOB,
}
