package ads.revenue

/**
 * Contains data about an ad's impression.
 *
 * @property valueMicros The estimated Revenue value in micros (1/1,000,000 of the source currency).
 * @property currencyCode The ISO 4217 three-letter code that identifies the currency of the revenue.
 * @property mediationNetwork enum [MediationNetwork]
 * @property adUnitId AdUnit id configured in mediation platform.
 * @property adType enum [AdType]
 *
 * ----------- NULL-ABLE FIELDS -----------
 * @property adSourceId The mediation network's id for the creative's network.
 * @property adSourceInstanceName Name of the ad unit instance configured on the mediation platform.
 * @property adSourceInstanceId Mediation ad unit instance's id number.
 * @property placement Additional placement that your app might define.
 * @property monetizationNetwork Name of the ad network that showed the creative.
 * @property mediationGroupName Mediation group name
 * @property mediationABTestName Mediation experiment name
 * @property mediationABTestVariant Mediation experiment variant name
 * @property creativeId The creativeId assigned to the creative by the  ad network that showed the creative.
 * @property dspName The advertiser (DSP) for the ad as defined by the ad network, in the form of a domain name (for example, `google.com`).
 * @property dspId The ID of the advertiser (DSP) for the ad in the ad network's system.
 *
 * Note: Generate this complete docs again after making any changes
 */
data class AdsRevenueData(
    val valueMicros: Long,
    val currencyCode: String,
    val mediationNetwork: MediationNetwork,
    val monetizationNetwork: String?,
    val adUnitId: String,
    val adType: AdType,

    val placement: String? = null,

    val adSourceId: String? = null,
    val adSourceInstanceName: String? = null,
    val adSourceInstanceId: String? = null,

    val mediationGroupName: String? = null,
    val mediationABTestName: String? = null,
    val mediationABTestVariant: String? = null,

    val creativeId: String? = null,
    val dspName: String? = null,
    val dspId: String? = null,
) {
    /**
     * valueMicros counts millionths of the currency unit, so 1.25 in currencyCode is 1250000.
     * monetizationNetwork has no default, so every caller must pass it, even as null. The empty
     * companion gives extension functions a receiver.
     */
    companion object
}
